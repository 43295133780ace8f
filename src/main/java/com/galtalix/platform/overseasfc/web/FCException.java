package com.galtalix.platform.overseasfc.web;

public class FCException extends Exception {
	public static final FCException CONNECT = new FCException(-1, "connect to server failed");
	private final int code;

	public FCException(String message) {
		this(0, message);
	}

	/** code is the server's return code, or -1 when the server could not be reached. */
	public FCException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
