// Stand-in for com.devlomi.record_view (not served by the registry): the hold-to-record gesture's callbacks.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
