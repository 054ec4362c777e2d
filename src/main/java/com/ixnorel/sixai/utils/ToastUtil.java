/*
 * Shows short toasts with the application context, keeping one reference so that each new toast
 * cancels the one before it.
 */
package com.ixnorel.sixai.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnorel.sixai.MyApplication;

/**
 * One toast at a time, safe to call from any thread.
 */
public class ToastUtil {
    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // Calls from another thread are posted to the main looper and run there, since a toast is
        // made and shown on that thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (toast != null) {
            // Cancelling the old toast makes rapid calls replace the message instead of queueing
            // behind it.
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Cancels the toast on screen, if any.
     */
    public static void reset() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
