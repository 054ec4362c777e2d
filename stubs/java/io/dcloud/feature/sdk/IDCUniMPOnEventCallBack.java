// A plain stand-in for the io.dcloud uni mini-program SDK's event callback (IDCUniMPOnEventCallBack),
// for this app's calls: events the running mini-program sends to the host.
package io.dcloud.feature.sdk;

public interface IDCUniMPOnEventCallBack {

    void onUniMPEventReceive(String appid, String event, Object data);
}
