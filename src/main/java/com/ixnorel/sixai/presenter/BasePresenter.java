package com.ixnorel.sixai.presenter;

/**
 * MVP 的 Presenter 层接口
 */
public interface BasePresenter {

    /**
     * 刷新UI
     *
     * @param object 数据信息
     * @param url    url or key
     */
    void updateUi(Object object, int url);


}
