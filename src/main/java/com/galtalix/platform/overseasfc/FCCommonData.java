/*
 * Holds SDK-wide settings in static fields that init fills from a config object and the current
 * activity. Other code can read them without passing a config around, so init should run before
 * any of these fields are used.
 */
package com.galtalix.platform.overseasfc;

import android.app.Activity;

import com.galtalix.platform.overseasfc.utils.AndroidUtils;

public class FCCommonData {
	public static String appId;
	public static String appKey;
	public static String url;
	public static final String HOST="auth.platform.example";
	public static final String HOST_DEBUG="auth.platform.example";
	public static final String PORT="443";
	public static final String PORT_DEBUG="443";
	public static final String VERSION="1.0.0";
	public static String uniqueKey;
	public static final String KEY_MODE = "MODE";
	public static final String ACCOUNT_TYPE_KEY = "accountType";
	public static final int ACCOUNT_TYPE_LOCAL=1;
	public static final int ACCOUNT_TYPE_GALTALIX=2;
	public static boolean debug=false;
	public static int screenOrientation = 1;
	public static String mode;

	public static void init(Activity activity,FCConfigInfo configInfo) throws Exception{
		if(configInfo.isDebug()){
			url = "https://"+HOST_DEBUG+":"+PORT_DEBUG;
			debug = true;
			mode = "debug";
		}else{
			url = "https://"+HOST+":"+PORT;
			mode = "release";
		}
		// If fetchUdid throws, appId, appKey and screenOrientation stay at their earlier values,
		// because they are assigned after this call.
		uniqueKey = AndroidUtils.instance().fetchUdid(activity);
		appId = configInfo.getAppId();
		appKey = configInfo.getAppKey();
		screenOrientation = configInfo.getScreenOrientation();
	}
}
