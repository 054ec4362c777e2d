/*
 * Holds the profile answer shared by the get and update calls: id, phone, name, picture address
 * and sex, of which only name, picture and sex can be read here.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 用户信息（获取与修改共用），sex 为文字（男/女/空）。
 */
public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;
        private String userName;
        private String userPic;
        private String sex;

        public String getUserName() {
            return userName;
        }

        /**
         * Changes only this copy; nothing is sent back.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getSex() {
            return sex;
        }
    }
}
