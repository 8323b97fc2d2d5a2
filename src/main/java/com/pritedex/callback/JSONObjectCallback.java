/*
 * Callback contract that delivers a response JSONObject, a string and a second JSONObject.
 */
package com.pritedex.callback;

import org.json.JSONObject;

public interface JSONObjectCallback {
     void onJSONObjectListener(JSONObject response, String i, JSONObject object);
}
