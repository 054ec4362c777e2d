/*
 * Models the personal page header: the user's name, picture, sex code, and school, grade and class
 * names, plus the word count and the number of days of persistence.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 个人主页头部：用户信息、练字数和坚持天数。
 */
public class PersonalHomepageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * User details sit one level below data.
         */
        private UserBean user;
        /**
         * Both counts arrive as strings, so using them as numbers needs parsing.
         */
        private String wordNums;
        private String persistenceDay;

        public UserBean getUser() {
            return user;
        }

        public String getWordNums() {
            return wordNums;
        }

        public String getPersistenceDay() {
            return persistenceDay;
        }

        public static class UserBean {
            private String uid;
            private String userName;
            private String userPic;
            /**
             * 性别代码 1 男 2 女 0 未知
             */
            private String sex;
            private String schoolName;
            private String gradeName;
            private String classroomName;
            /**
             * A primitive boolean, so it reads false when missing.
             */
            private boolean haveClass;

            public String getUserName() {
                return userName;
            }

            public String getUserPic() {
                return userPic;
            }

            /**
             * Returns the code as a string, so compare it with "1" rather than the number 1.
             */
            public String getSex() {
                return sex;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public boolean isHaveClass() {
                return haveClass;
            }
        }
    }
}
