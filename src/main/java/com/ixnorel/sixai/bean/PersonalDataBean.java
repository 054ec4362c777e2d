/*
 * Holds the user's current school, grade and classroom, each as an id plus a display name,
 * together with the school address.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 个人资料：所在学校、年级和班级。
 */
public class PersonalDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The class has no setters, so the fields keep the values parsed from the response.
         */
        private String schoolId;
        private String schoolName;
        /**
         * A single address string; unlike ClassResultBean, province, city and area are not split
         * out.
         */
        private String address;
        private String gradeId;
        private String gradeName;
        private String classroomId;
        private String classroomName;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getAddress() {
            return address;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassroomId() {
            return classroomId;
        }

        public String getClassroomName() {
            return classroomName;
        }
    }
}
