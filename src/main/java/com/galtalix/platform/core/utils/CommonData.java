package com.galtalix.platform.core.utils;

import java.util.HashMap;
import java.util.Map;

public class CommonData {
	public static String sdkVersion = "1.0.0";
	public static boolean debug = false;
	/** The platform server that verifies logins and takes recharge orders. */
	public static String url;
	/**
	 * SDK params by connection id: 0 app id and app key; 17 billing key and Google server client
	 * id; 30 community URL and fan page URL.
	 */
	public static final Map<Integer, String[]> sdkParams = new HashMap<Integer, String[]>();
}
