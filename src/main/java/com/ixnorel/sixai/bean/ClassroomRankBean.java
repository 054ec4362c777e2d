/*
 * Models the class ranking response. data holds a type string and a list of entries, and each
 * entry carries the user, word count, score, lesson name, star level and homework id.
 * getLevelBackground turns the star level into a drawable id for display.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 班级排行榜。
 */
public class ClassroomRankBean extends BaseBean {
    /**
     * Nothing in this class assigns it, so it stays null unless filled from the response; check it
     * before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private List<DatasBean> datas;

        public String getType() {
            return type;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private UserBean user;
            /**
             * wordNumber and score are ints and read 0 when missing.
             */
            private int wordNumber;
            private int score;
            private String lessonName;
            /**
             * 星级 0..3
             */
            private int level;
            private String homeworkId;

            public UserBean getUser() {
                return user;
            }

            public int getWordNumber() {
                return wordNumber;
            }

            public int getScore() {
                return score;
            }

            public String getLessonName() {
                return lessonName;
            }

            /**
             * 星级对应的背景图，0 星没有背景。
             */
            public int getLevelBackground() {
                // Level 2 returns ic_star_2. Level 0, a negative level or one above 3 all return
                // 0, which is not a valid resource id, so a caller has to treat it as no image.
                switch (level) {
                    case 1:
                        return R.drawable.ic_star_1;
                    case 2:
                        return R.drawable.ic_star_2;
                    case 3:
                        return R.drawable.ic_star_3;
                    default:
                        return 0;
                }
            }

            public String getHomeworkId() {
                return homeworkId;
            }

            /**
             * Holds only the ranked user's id, name and avatar.
             */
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
        }
    }
}
