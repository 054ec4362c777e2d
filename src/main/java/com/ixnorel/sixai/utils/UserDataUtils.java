/*
 * Static helpers that keep the login session in DataStoreUtils under fixed keys. The token, user
 * id and refresh token are stored as plain strings, and the user info object is stored as Gson
 * JSON. clearUserData logs out by overwriting all four keys with empty strings.
 */
package com.ixnorel.sixai.utils;

import com.google.gson.Gson;
import com.ixnorel.sixai.bean.SmsLoginBean;

public class UserDataUtils {
    public static void saveToken(String token){
        DataStoreUtils.put("sp_token",token);
    }
    public static String getToken(){
        return DataStoreUtils.getString("sp_token");
    }
    public static void saveUserId(String uerId){
        DataStoreUtils.put("sp_user_id",uerId);
    }
    public static String getUserId(){
        return DataStoreUtils.getString("sp_user_id");
    }
    /**
     * A null user info is ignored, so the previously saved JSON stays in place.
     */
    public static void saveUserData(SmsLoginBean.DataBean.UserInfoBean userInfo){
        if(userInfo==null){
            return;
        }
        Gson gson = new Gson();
        String strJson = gson.toJson(userInfo);
        DataStoreUtils.put("sp_user_data",strJson);
    }
    public static SmsLoginBean.DataBean.UserInfoBean getUserData(){
        String strJson = DataStoreUtils.getString("sp_user_data");
        // After clearUserData the stored JSON is "", so this returns null rather than asking Gson
        // to parse an empty string.
        if(strJson==null || strJson.isEmpty()){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(strJson, SmsLoginBean.DataBean.UserInfoBean.class);
    }
    public static void saveRefreshToken(String refreshToken){
        DataStoreUtils.put("sp_user_refresh_token",refreshToken);
    }
    public static String getRefreshToken(){
        return DataStoreUtils.getString("sp_user_refresh_token");
    }
    /**
     * @说明 清空登录信息
     */
    public static void clearUserData() {
        // Each key is written as an empty string rather than removed, so getToken and the other
        // getters give back "" after logout.
        saveToken("");
        saveUserId("");
        saveRefreshToken("");
        DataStoreUtils.put("sp_user_data","");
    }
}
