package com.ixnorel.sixai;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ixnorel.sixai.activity.UniOpenCameraActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.IDCUniMPOnEventCallBack;

/**
 * Keeps the application context for the utils and sets up the mini-program SDK. When the running
 * mini-program asks for the camera, UniOpenCameraActivity opens; it answers with
 * "NativePageCallback".
 */
public class MyApplication extends Application {
    /**
     * Event the mini-program sends to open the native camera page.
     */
    public static final String EVENT_OPEN_CAMERA = "OpenNativeCamera";

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        DCUniMPSDK.getInstance().initialize(this);
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IDCUniMPOnEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data) {
                if (EVENT_OPEN_CAMERA.equals(event)) {
                    Intent intent = new Intent(context, UniOpenCameraActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
