/*
 * Holds the school, grade and classroom of a scanned class code, read only through getters.
 */
package com.ixnorel.sixai.bean;

/**
 * 班级二维码里 '?' 之后的 JSON。
 */
public class ClassResultBean {
    /**
     * No constructor or setter in this class assigns a field, so each getter returns null for any
     * key missing from the parsed JSON.
     */
    private String schoolId;
    private String schoolName;
    private String schoolProvince;
    private String schoolCity;
    private String schoolArea;
    private String schoolAddress;
    /**
     * Grade and classroom each come as an id plus a display name.
     */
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

    public String getSchoolProvince() {
        return schoolProvince;
    }

    public String getSchoolCity() {
        return schoolCity;
    }

    public String getSchoolArea() {
        return schoolArea;
    }

    public String getSchoolAddress() {
        return schoolAddress;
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
