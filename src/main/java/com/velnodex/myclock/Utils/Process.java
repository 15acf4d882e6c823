/*
 * Every state change goes through onMainThread, so the fields are only touched on the main thread
 * and need no locking. Values set before start() wait in the fields and appear when start() runs
 * update() once the dialog's views exist. end() closes the dialog and then hands control to the
 * listener.
 */
package com.velnodex.myclock.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.databinding.DialogProcessBinding;

/**
 * A progress dialog for work done on another thread. setMax, increment and end may be called from
 * any thread; the dialog is updated on the main thread, in the order of the calls. A listener set
 * after end() is called at once.
 */
public class Process {
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int max, progress;
    private boolean ended;
    private OnProcessEnd onProcessEnd;
    private DialogProcessBinding binding;
    private Dialog dialog;

    public Process(String name) {
        this.name = name;
    }

    public void setMax(int max) {
        onMainThread(() -> {
            this.max = max;
            update();
        });
    }

    public void start(Activity activity) {
        onMainThread(() -> {
            // If the process ended before this posted start ran, no dialog is shown.
            if (ended) return;
            binding = DialogProcessBinding.inflate(activity.getLayoutInflater());
            binding.tvPrcName.setText(name);
            dialog = MyDialog.getAlertDialog(activity, binding.getRoot());
            // Not cancelable, so the dialog closes only through end().
            dialog.setCancelable(false);
            update();
            dialog.show();
        });
    }

    public void increment() {
        onMainThread(() -> {
            progress++;
            update();
        });
    }

    public void end() {
        onMainThread(() -> {
            // A second end() does nothing, so the stored listener runs at most once.
            if (ended) return;
            ended = true;
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (onProcessEnd != null)
                onProcessEnd.onEnd();
        });
    }

    public void setOnProcessEndListener(OnProcessEnd onProcessEnd) {
        onMainThread(() -> {
            if (ended)
                onProcessEnd.onEnd();
            else
                this.onProcessEnd = onProcessEnd;
        });
    }

    private void update() {
        // Before start() there are no views yet, so the values stay in the fields until then.
        if (binding == null) return;
        binding.pbPrcProgress.setMax(max);
        binding.pbPrcProgress.setProgress(progress);
        // With max 10 and progress 3 the status reads "3 / 10". While max is 0 it stays blank.
        binding.tvPrcStatus.setText(max > 0 ? progress + " / " + max : "");
    }

    private void onMainThread(Runnable runnable) {
        // On the main thread the work runs at once. From any other thread it is posted and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            handler.post(runnable);
    }
}
