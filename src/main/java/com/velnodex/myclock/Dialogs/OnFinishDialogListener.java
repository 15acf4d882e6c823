/*
 * Callback that receives whether a dialog saved before being dismissed.
 */
package com.velnodex.myclock.Dialogs;

public interface OnFinishDialogListener {
    void onFinish(boolean res);
}
