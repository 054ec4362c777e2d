/*
 * Opens a uni mini-program at a chosen page through DCUniMPSDK, passing the course, section,
 * lesson and challenge ids as a JSON object, and sends events on to the mini-program. Both start
 * methods build those ids with arguments() and call open(), which uses the application context and
 * MySplashView as the splash view; the score variant also adds the photo URL and its id.
 */
package com.ixnorel.sixai.utils;

import com.ixnorel.sixai.MyApplication;
import com.ixnorel.sixai.view.MySplashView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the practice mini-program and talks to the running one.
 */
public class UniUtils {
    /**
     * 练习页
     */
    public static final String PAGE_PRACTICE = "pages/practice/practice";
    /**
     * 评分页
     */
    public static final String PAGE_SCORE = "pages/score/score";

    public static void startUni(String appid, String courseId, String sectionId, String lessonId, String challengeId) {
        open(appid, PAGE_PRACTICE, arguments(courseId, sectionId, lessonId, challengeId));
    }

    /**
     * Opens the score page for an uploaded copy-book photo.
     */
    public static void startUniWhitPage(String appid, String courseId, String sectionId, String lessonId, String challengeId, String picUrl, String scorePhotoId) {
        JSONObject arguments = arguments(courseId, sectionId, lessonId, challengeId);
        try {
            // JSONObject.put throws only for a null key or a non-finite number, so with these
            // string values the catch is not reached.
            arguments.put("picUrl", picUrl);
            arguments.put("scorePhotoId", scorePhotoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        open(appid, PAGE_SCORE, arguments);
    }

    public static void sendMessage(String event, JSONObject data) {
        // Passes event and data unchanged to the SDK's sendUniMPEvent.
        DCUniMPSDK.getInstance().sendUniMPEvent(event, data);
    }

    private static JSONObject arguments(String courseId, String sectionId, String lessonId, String challengeId) {
        JSONObject arguments = new JSONObject();
        try {
            // A null id leaves no key at all, because JSONObject.put with a null value removes the
            // name.
            arguments.put("courseId", courseId);
            arguments.put("sectionId", sectionId);
            arguments.put("lessonId", lessonId);
            arguments.put("challengeId", challengeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arguments;
    }

    private static void open(String appid, String path, JSONObject arguments) {
        try {
            // Any failure to open is logged and swallowed, so callers get no error back.
            DCUniMPSDK.getInstance().openUniMP(MyApplication.getContext(), appid, MySplashView.class, path, arguments);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
