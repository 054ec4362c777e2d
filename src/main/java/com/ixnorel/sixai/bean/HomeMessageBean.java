/*
 * Models the notice list: data holds infos, each a notice with a title and a related user whose
 * picture is exposed.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 首页 / 班级通知。
 */
public class HomeMessageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InfosBean> infos;

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {
            private String id;
            private String title;
            private RelateUserBean relateUser;

            public String getTitle() {
                return title;
            }

            /**
             * The related user can be null, so chaining getRelateUser().getUserPic() needs a check
             * first.
             */
            public RelateUserBean getRelateUser() {
                return relateUser;
            }

            public static class RelateUserBean {
                private String uid;
                private String userName;
                private String userPic;

                public String getUserPic() {
                    return userPic;
                }
            }
        }
    }
}
