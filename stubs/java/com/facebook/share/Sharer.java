// Stand-in for the Facebook SDK (not the real SDK): result of a share.
package com.facebook.share;

public interface Sharer {
	final class Result {
	}
}
