package com.ixnorel.sixai.utils;

import com.ixnorel.sixai.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open BaseActivity screens in the order they were created; the last one is the top.
 */
public class ActivityManagerUtil {
    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static ActivityManagerUtil getInstance() {
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Removes the activity from the list and finishes it if it is still running.
     */
    public void finishActivity(BaseActivity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    public void finishAllActivityExceptOne(Class<?> cls) {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
