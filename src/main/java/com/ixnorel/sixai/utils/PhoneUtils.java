/*
 * Reads the device's own phone number and the app's version, and checks the shape of an 11-digit
 * mobile number.
 */
package com.ixnorel.sixai.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixnorel.sixai.MyApplication;

/**
 * 手机号与版本信息
 */
public class PhoneUtils {

    /**
     * 本机号码
     *
     * @param full true 完整号码, false 中间四位打码, e.g. 138****5678
     * @return "" when the device gives no number
     */
    public static String GetPhoneNum(boolean full) {
        String num = "";
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number needs phone-state permission; without it the SecurityException is
            // logged and num stays "", and a null return is caught by the empty check below.
            num = tm.getLine1Number();
        } catch (SecurityException e) {
            LogUtils.e(e.getMessage());
        }
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        // Strips the country prefix: "+8613812345678" becomes "13812345678".
        if (num.startsWith("+86")) {
            num = num.substring(3);
        }
        // Only an 11-digit number is masked, keeping the first three and last four digits; any
        // other length comes back whole.
        if (full || num.length() != 11) {
            return num;
        }
        return num.substring(0, 3) + "****" + num.substring(7);
    }

    public static boolean isPhone(String phone) {
        // matches needs the whole string: 1, then 3 to 9, then nine digits, so "13812345678"
        // passes and "12812345678" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0, and getVersionName gives "", when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
