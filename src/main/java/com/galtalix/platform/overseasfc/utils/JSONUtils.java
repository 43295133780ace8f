/*
 * Thin wrappers over org.json: only build throws, on text that is not a JSON object.
 */
package com.galtalix.platform.overseasfc.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Readers answer null, "" or 0 for a missing key.
 */
public class JSONUtils {

	public static JSONObject build(String text) throws JSONException {
		return new JSONObject(text);
	}

	public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
		return jsonObject.optJSONObject(key);
	}

	public static String getString(JSONObject jsonObject, String key) {
		// optString also turns a non-string value into its text, so 12 comes back as "12".
		return jsonObject.optString(key);
	}

	public static int getInt(JSONObject jsonObject, String key) {
		return jsonObject.optInt(key);
	}
}
