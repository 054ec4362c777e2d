/*
 * Single callback receiving a parsed JSONObject; implementations may throw JSONException.
 */
package com.ixnorel.sixai.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonListener {
    void onHttpSuccess(JSONObject jsonObject) throws JSONException;
}
