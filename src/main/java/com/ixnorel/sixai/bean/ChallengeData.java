/*
 * Carries the challenge, course, section and lesson ids as one value set at construction; the
 * class has no setters.
 */
package com.ixnorel.sixai.bean;

/**
 * 挑战的作业和课程 id，拍照上传后打开小程序页面时使用。
 */
public class ChallengeData {
    private String type;
    private String challengeId;
    private String courseId;
    private String sectionId;
    private String lessonId;

    /**
     * The ids are stored exactly as given, nulls included.
     */
    public ChallengeData(String challengeId, String courseId, String sectionId, String lessonId) {
        this.challengeId = challengeId;
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.lessonId = lessonId;
    }

    public ChallengeData(String type, String challengeId, String courseId, String sectionId, String lessonId) {
        // Delegates to the four-id constructor and then sets type; with the four-id constructor,
        // type stays null.
        this(challengeId, courseId, sectionId, lessonId);
        this.type = type;
    }

    public String getChallengeId() {
        return challengeId;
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
}
