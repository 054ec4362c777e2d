package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.ArrayList;

/**
 * 动态详情。
 */
public class DynamicsDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String title;
        private UserBean user;
        private HomeworkDataBean homeworkData;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public UserBean getUser() {
            return user;
        }

        public HomeworkDataBean getHomeworkData() {
            return homeworkData;
        }

        public static class UserBean {
            private String uid;
            private String userName;
            private String userPic;

            public String getUid() {
                return uid;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPic() {
                return userPic;
            }
        }

        public static class HomeworkDataBean {
            private String homeworkId;
            private String courseId;
            private String sectionId;
            private String lessonId;
            private String createdAt;
            private ArrayList<String> pictures;

            public String getHomeworkId() {
                return homeworkId;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getSectionId() {
                return sectionId;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public ArrayList<String> getPictures() {
                return pictures;
            }
        }
    }
}
