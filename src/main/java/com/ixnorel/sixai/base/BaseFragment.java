/*
 * Gives every fragment the same setup order. It inflates getLayoutResId without attaching it to
 * the container, binds the ButterKnife fields, and then runs initView, initData and initListener.
 * The bindings are released in onDestroyView.
 */
package com.ixnorel.sixai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RxFragment {
    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding happens before the three init hooks, so subclasses can use bound views in all of
        // them.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the binder makes a repeated onDestroyView skip the unbind.
            unbinder = null;
        }
    }

    /**
     * 获取Fragment布局
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 对组件添加监听事件
     */
    protected abstract void initListener();
}
