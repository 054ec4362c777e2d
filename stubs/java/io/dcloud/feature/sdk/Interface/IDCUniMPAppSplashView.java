// A plain stand-in for the io.dcloud uni mini-program SDK's splash contract (IDCUniMPAppSplashView),
// for this app's calls: the view shown while a mini-program starts, and its removal.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {

    View getSplashView(Context context, String appid);

    void onCloseSplash(ViewGroup rootView);
}
