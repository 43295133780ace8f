/*
 * Appends an array's items to a list in order, doing nothing for a null array.
 */
package com.galtalix.platform.overseasfc.utils;

import java.util.Collections;
import java.util.List;

public class CollectionUtils {

	public static <T> void addToList(T[] items, List<T> list) {
		if (items != null) {
			Collections.addAll(list, items);
		}
	}
}
