/*
 * Formats and parses dates in a given time zone and pattern, building a new SimpleDateFormat per
 * call.
 */
package com.galtalix.platform.core.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

	public static String formatDateToString(Date date, TimeZone timeZone, String pattern) {
		return format(timeZone, pattern).format(date);
	}

	/** Returns null when text does not match pattern. */
	public static Date parseStringToDate(String text, TimeZone timeZone, String pattern) {
		try {
			return format(timeZone, pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static SimpleDateFormat format(TimeZone timeZone, String pattern) {
		// A fresh formatter each time, since SimpleDateFormat is not thread-safe; Locale.US keeps
		// month names and digits the same on any device.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(timeZone);
		return format;
	}
}
