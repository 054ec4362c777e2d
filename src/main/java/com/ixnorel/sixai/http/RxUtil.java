package com.ixnorel.sixai.http;

import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and answer on the main thread; the host forms also end the
 * request with the host's lifecycle and show the loading dialog when asked.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean showDialog) {
        return upstream -> withDialog(upstream.compose(RxUtil.<T>rxSchedulerHelper()).compose(activity.<T>bindToLifecycle()),
                activity, showDialog);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean showDialog) {
        return upstream -> withDialog(upstream.compose(RxUtil.<T>rxSchedulerHelper()).compose(fragment.<T>bindToLifecycle()),
                (BaseActivity) fragment.getActivity(), showDialog);
    }

    private static <T> Observable<T> withDialog(Observable<T> observable, BaseActivity activity, boolean showDialog) {
        return showDialog ? observable.compose(new ProgressUtils().<T>applyProgressBar(activity)) : observable;
    }
}
