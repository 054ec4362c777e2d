/*
 * Base for list presenter implementations that keeps the owning BaseActivity available to
 * subclasses.
 */
package com.ixnorel.sixai.base;

import com.ixnorel.sixai.presenter.BaseListPresenter;

/**
 * 基础列表派生器
 */
public class BaseListPresenterImpl {
    /**
     * Set only by the activity constructor.
     */
    protected BaseActivity activity;

    public BaseListPresenterImpl(BaseActivity activity, BaseListPresenter basePresenter) {
        this.activity = activity;
    }

    public BaseListPresenterImpl(BaseFragment mFragment, BaseListPresenter mPresenter) {

    }
}
