// A plain stand-in for the io.dcloud uni mini-program SDK (DCUniMPSDK), for this app's calls: no
// runtime; opening a mini-program keeps it as the running one and shows and closes its splash.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private boolean initialized;
    private IDCUniMPOnEventCallBack callBack;
    private DCUniMP running;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean isInitialize() {
        return initialized;
    }

    public void setOnUniMPEventCallBack(IDCUniMPOnEventCallBack callBack) {
        this.callBack = callBack;
    }

    IDCUniMPOnEventCallBack getCallBack() {
        return callBack;
    }

    /**
     * 打开小程序：记为正在运行的小程序，用 splashClass 的新实例生成开屏页放进 FrameLayout，随后关闭它。
     */
    public DCUniMP openUniMP(Context context, String appid, Class<? extends IDCUniMPAppSplashView> splashClass,
                             String redirectPath, JSONObject arguments) throws Exception {
        if (!initialized) {
            throw new Exception("DCUniMPSDK is not initialized");
        }
        DCUniMP uniMP = new DCUniMP(appid, redirectPath, arguments);
        running = uniMP;
        if (splashClass != null) {
            IDCUniMPAppSplashView splash = splashClass.getDeclaredConstructor().newInstance();
            FrameLayout rootView = new FrameLayout(context);
            View splashView = splash.getSplashView(context, appid);
            if (splashView != null) {
                rootView.addView(splashView);
            }
            splash.onCloseSplash(rootView);
        }
        return uniMP;
    }

    /** Records the event on the running mini-program; false when none runs. */
    public boolean sendUniMPEvent(String event, Object data) {
        if (running == null) {
            return false;
        }
        running.receive(event, data);
        return true;
    }

    public DCUniMP getRunningUniMP() {
        return running;
    }
}
