/*
 * Describes a class the user is about to join. The response supplies the school id, member count
 * and member avatars. The four setters let the screen write the school name, address, grade and
 * class name into the same object before display.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

import java.util.List;

/**
 * 要加入的班级：学校 id、人数和成员头像；学校名、地址、年级和班级名由页面自己填。
 */
public class PersonalClassroomListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String schoolId;
        private String schoolName;
        private String schoolAddress;
        private String gradeName;
        private String className;
        /**
         * The member count as an int, 0 when absent; it is kept separately from the size of list.
         */
        private int userCount;
        /**
         * One entry per member, and each entry holds only an avatar string.
         */
        private List<ListBean> list;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        /**
         * These setters overwrite whatever the response held in the same fields.
         */
        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public void setSchoolAddress(String schoolAddress) {
            this.schoolAddress = schoolAddress;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getUserCount() {
            return userCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
