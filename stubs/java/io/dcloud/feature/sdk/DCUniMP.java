// A plain stand-in for an io.dcloud uni mini-program started by the SDK (DCUniMP), for this app's
// calls: no runtime; it keeps how it was opened and the events the host sent it, and a run can send
// events to the host as the mini-program would.
package io.dcloud.feature.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DCUniMP {

    private final String appid;
    private final String redirectPath;
    private final JSONObject arguments;
    private final List<Object[]> receivedEvents = new ArrayList<>();

    DCUniMP(String appid, String redirectPath, JSONObject arguments) {
        this.appid = appid;
        this.redirectPath = redirectPath;
        this.arguments = arguments;
    }

    public String getAppid() {
        return appid;
    }

    public String getRedirectPath() {
        return redirectPath;
    }

    public JSONObject getArguments() {
        return arguments;
    }

    /** Events the host sent with sendUniMPEvent, oldest first, each {event, data}. */
    public List<Object[]> getReceivedEvents() {
        return receivedEvents;
    }

    void receive(String event, Object data) {
        receivedEvents.add(new Object[]{event, data});
    }

    /**
     * 小程序向宿主发送事件：在主线程交给已注册的回调（没有回调时丢弃）。
     */
    public void sendEvent(final String event, final Object data) {
        final IDCUniMPOnEventCallBack callBack = DCUniMPSDK.getInstance().getCallBack();
        if (callBack == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.onUniMPEventReceive(appid, event, data);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onUniMPEventReceive(appid, event, data);
                }
            });
        }
    }
}
