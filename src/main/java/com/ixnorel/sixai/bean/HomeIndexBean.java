/*
 * Models the home screen response in three parts: the current lesson with its grid items, a list
 * of banner images, and the user's class summary. Every part is read only through getters, so the
 * screen cannot change the parsed data.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 首页：当前课程、轮播图和班级信息。
 */
public class HomeIndexBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The current lesson: its course, section and lesson ids, its titles, the participant
         * count and the grid cells.
         */
        private LessonDatasBean lessonDatas;
        /**
         * Each banner carries only its image URL string.
         */
        private List<BannerDatasBean> bannerDatas;
        /**
         * The class summary, with school, grade and class names plus member and homework counts.
         */
        private ClassroomDatasBean classroomDatas;

        public LessonDatasBean getLessonDatas() {
            return lessonDatas;
        }

        public List<BannerDatasBean> getBannerDatas() {
            return bannerDatas;
        }

        public ClassroomDatasBean getClassroomDatas() {
            return classroomDatas;
        }

        public static class LessonDatasBean {
            private String courseId;
            private String sectionId;
            private String lessonId;
            private String title;
            private String targetTitle;
            /**
             * An int count, 0 when the response omits it.
             */
            private int participateNum;
            private List<LessonsBean> lessons;

            public String getCourseId() {
                return courseId;
            }

            public String getSectionId() {
                return sectionId;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getTitle() {
                return title;
            }

            public String getTargetTitle() {
                return targetTitle;
            }

            public int getParticipateNum() {
                return participateNum;
            }

            public List<LessonsBean> getLessons() {
                return lessons;
            }

            /**
             * One grid cell: a background and a picture, both kept as the strings sent.
             */
            public static class LessonsBean {
                private String gridBackground;
                private String gridPicture;

                public String getGridBackground() {
                    return gridBackground;
                }

                public String getGridPicture() {
                    return gridPicture;
                }
            }
        }

        /**
         * Wrapped in its own class even though it holds one field, matching the array of objects
         * in the response.
         */
        public static class BannerDatasBean {
            private String bannerUrl;

            public String getBannerUrl() {
                return bannerUrl;
            }
        }

        public static class ClassroomDatasBean {
            /**
             * A primitive boolean, so a missing value reads as false.
             */
            private boolean haveClass;
            private String schoolName;
            private String gradeName;
            private String classroomName;
            /**
             * userNumber and homeworkNumber are plain counts, 0 when missing.
             */
            private int userNumber;
            private int homeworkNumber;

            public boolean isHaveClass() {
                return haveClass;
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

            public int getUserNumber() {
                return userNumber;
            }

            public int getHomeworkNumber() {
                return homeworkNumber;
            }
        }
    }
}
