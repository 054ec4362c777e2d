package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 动态详情：one post, in the same shape as the posts of DynamicsBean.
 */
public class DynamicsDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends DynamicsBean.DataBean.DatasBean {
    }
}
