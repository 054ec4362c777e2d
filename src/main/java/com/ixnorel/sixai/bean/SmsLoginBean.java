/*
 * Carries the SMS login answer, which is a token object and the signed-in user's profile. The
 * profile type is also the shape of the locally cached user. Its setters let cached fields such as
 * name, picture, sex, school, grade and class be changed in place. getGender turns the stored sex
 * code into display text.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 短信登录：token 和用户信息；用户信息也作为本地缓存的用户数据（UserDataUtils）。
 */
public class SmsLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenInfoBean tokenInfo;
        private UserInfoBean userInfo;

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class TokenInfoBean {
            private String token;

            public String getToken() {
                return token;
            }
        }

        /**
         * Mutable user profile: the ids and names of school, grade and class are all kept as
         * strings, and each has a setter, so a cached copy can be edited field by field.
         */
        public static class UserInfoBean {
            private String id;
            private String phone;
            private String userName;
            private String userPic;
            /**
             * 性别代码 1 男 2 女 0 未知
             */
            private String sex;
            private String schoolId;
            private String schoolName;
            private String gradeId;
            private String gradeName;
            private String classId;
            private String className;

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Setters change only this object; saving the change anywhere is left to the caller.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            /**
             * Takes the raw code ("1", "2" or "0"), not the text that getGender returns.
             */
            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * 性别代码对应的文字
             */
            public String getGender() {
                // Compares as strings so a null sex falls through safely: "1" gives 男, "2" gives
                // 女, and "0", null or any other code gives an empty string.
                if ("1".equals(sex)) {
                    return "男";
                } else if ("2".equals(sex)) {
                    return "女";
                }
                return "";
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
