// Stand-in for the Facebook SDK (not the real SDK): base of shareable content.
package com.facebook.share.model;

public abstract class ShareContent {
}
