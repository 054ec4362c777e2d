/*
 * Base for presenter implementations holding the presenter and its host activity, plus the
 * fragment when built from one.
 */
package com.ixnorel.sixai.base;

import com.ixnorel.sixai.presenter.BasePresenter;

/**
 * 基础派生器类
 */
public class BasePresenterImpl {
    protected BaseActivity activity;
    protected BasePresenter presenter;
    protected BaseFragment fragment;

    public BasePresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        this.activity = activity;
        this.presenter = basePresenter;
    }

    public BasePresenterImpl(BaseFragment mFragment, BasePresenter mPresenter) {
        this.fragment = mFragment;
        this.presenter = mPresenter;
        // The fragment must already be attached to a BaseActivity host, or this is null or the
        // cast fails.
        this.activity = (BaseActivity) mFragment.getActivity();
    }
}
