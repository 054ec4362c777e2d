/*
 * Holds one page of a school search as read from the response: data carries the count of matches
 * and the list of schools on this page, each with id, name and address.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 按省市区和名称搜索学校（分页）。
 */
public class SearchSchoolBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Match count as reported by the server for the whole search; compare it with the list
         * size to tell whether more pages remain.
         */
        private int totalNum;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
