/*
 * Hashes text to a 32-character lower-case hex MD5 string.
 */
package com.galtalix.platform.overseasfc.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/** The lower-case hex MD5 of text's UTF-8 bytes. */
	public static String encode(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// %02x pads each byte to two digits and formats a negative byte by its low eight
				// bits, so 0x0a gives "0a" and -1 gives "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
