/*
 * Models one page of the class or personal post feed. pageInfo gives the page position and the
 * total count, and datas lists the posts. Each post carries its id, type, title, author and
 * homework data, which holds course, section and lesson ids and picture strings.
 * DynamicsDetailBean reuses the post class for a single post, so a field added here appears in
 * both.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级动态 / 个人动态（分页）。
 */
public class DynamicsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageInfoBean pageInfo;
        private List<DatasBean> datas;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class PageInfoBean {
            private int page;
            private int pageSize;
            private int totalNum;

            /**
             * The total number of posts across all pages, 0 when absent.
             */
            public int getTotalNum() {
                return totalNum;
            }
        }

        /**
         * Shared with DynamicsDetailBean.DataBean, which extends it without adding fields.
         */
        public static class DatasBean {
            private String id;
            /**
             * practice 或 copybook
             */
            private String type;
            private String title;
            /**
             * The post's author, with uid, name and picture.
             */
            private UserBean user;
            private HomeworkDataBean homeworkData;

            public String getId() {
                return id;
            }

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
                /**
                 * homeworkId identifies the submitted work; courseId, sectionId and lessonId place
                 * it within a course.
                 */
                private String homeworkId;
                private String courseId;
                private String sectionId;
                private String lessonId;
                /**
                 * createdAt is kept as the server's string and is not parsed here.
                 */
                private String createdAt;
                /**
                 * Declared as ArrayList rather than List, so the getter hands out the concrete
                 * list type; it is null when the field is absent.
                 */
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
}
