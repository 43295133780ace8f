package com.galtalix.platform.overseasfc.utils;

public class RUtils {
	private static String rClassName;

	/** Keeps the name of the game's R class, in which the SDK's resources are merged. */
	public static void init(String rClassName) {
		RUtils.rClassName = rClassName;
	}
}
