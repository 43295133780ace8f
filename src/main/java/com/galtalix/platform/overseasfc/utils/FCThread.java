package com.galtalix.platform.overseasfc.utils;

/**
 * A worker whose caller may call it off, as a cancelled progress dialog does by interrupting it.
 */
public class FCThread extends Thread {

	public boolean isDestory() {
		return isInterrupted();
	}
}
