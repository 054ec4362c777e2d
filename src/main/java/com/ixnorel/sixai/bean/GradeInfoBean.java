/*
 * Lists the grades and the classrooms to pick from. Grades carry a local selected flag that can be
 * changed through setSelected, while classrooms carry only an id and a name.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 年级列表和班级列表。
 */
public class GradeInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GradeBean> grade;
        /**
         * Classrooms arrive in their own list, separate from the grades.
         */
        private List<ClassroomBean> classroom;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<ClassroomBean> getClassroom() {
            return classroom;
        }

        /**
         * One grade row: id, display name and the local selection flag.
         */
        public static class GradeBean {
            private String id;
            private String name;
            /**
             * 本地选中状态，不来自服务器
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Starts false; setSelected is the only writer of this flag in this class.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class ClassroomBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
