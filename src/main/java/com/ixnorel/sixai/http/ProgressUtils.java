/*
 * Shows a ProgressDialog over the given activity as soon as applyProgressBar is called, before any
 * subscription. It returns a transformer that dismisses the dialog when the upstream completes or
 * fails. The dialog sits in an instance field that the transformer reads and clears.
 */
package com.ixnorel.sixai.http;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.view.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

public class ProgressUtils {

    public ProgressDialog progressDialog;

    /**
     * 加Loading
     *
     * @param context
     * @param loadingMsg
     */
    public <T> ObservableTransformer<T, T> applyProgressBar(@NonNull BaseActivity context, String loadingMsg) {
        WeakReference<BaseActivity> weakReference = new WeakReference<>(context);
        progressDialog = new ProgressDialog(weakReference.get());
        // The dialog is created either way but shown only while the activity is not finishing.
        if (!weakReference.get().isFinishing())
            progressDialog.show();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upStream) {
                // doOnTerminate fires on completion or error but not when the subscriber disposes.
                return upStream.doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clearing the field after dismissing means a later terminate event does
                        // nothing.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }
        };
    }

    /**
     * 加Loading
     *
     * @param context
     */
    public <T> ObservableTransformer<T, T> applyProgressBar(@NonNull BaseActivity context) {
        // Uses a default loading text and otherwise behaves exactly like the two-argument form.
        return applyProgressBar(context, "加载ing");
    }


}
