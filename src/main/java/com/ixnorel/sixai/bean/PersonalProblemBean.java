/*
 * Models the frequently-asked-questions response, whose data is a plain list of entries rather
 * than an object; each entry exposes a name and its descUrl.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 常见问题列表，descUrl 为问题说明页。
 */
public class PersonalProblemBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String descUrl;

        public String getName() {
            return name;
        }

        public String getDescUrl() {
            return descUrl;
        }
    }
}
