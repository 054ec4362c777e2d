/*
 * Carries the my-class answer: school, grade and class names, the member count, the QR code image
 * address and the classmates list, each classmate with id, name and picture address. Classmate
 * entries also have setters and an int drawable field, so the app can build its own entries and
 * place them beside the ones from the server.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 我的班级：班级信息、二维码图片地址和同学列表。
 */
public class StudentListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String schoolName;
        private String gradeName;
        private String classroomName;
        /**
         * Member count as given by the server; nothing here ties it to datas.size(), and the two
         * can differ once a local entry is added.
         */
        private int classroomUserNumber;
        private String qrcode;
        private List<DatasBean> datas;

        public String getSchoolName() {
            return schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassroomName() {
            return classroomName;
        }

        public int getClassroomUserNumber() {
            return classroomUserNumber;
        }

        public String getQrcode() {
            return qrcode;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String uid;
            private String userName;
            private String userPic;
            /**
             * 本地头像资源（列表首位“下一位”），不来自服务器
             */
            private int userDrawable;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPic() {
                return userPic;
            }

            /**
             * 0 unless setUserDrawable was called, since the server never fills this field; 0 is
             * not a valid Android resource id.
             */
            public int getUserDrawable() {
                return userDrawable;
            }

            public void setUserDrawable(int userDrawable) {
                this.userDrawable = userDrawable;
            }
        }
    }
}
