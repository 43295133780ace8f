/*
 * Carries a share request's inputs through the connection's share call, and for a friends-list
 * request also carries the result back, since FacebookService.getFriendsList stores the list here
 * before signalling ShareEvent.
 */
package com.galtalix.platform.core.share;

import android.graphics.Bitmap;

import org.json.JSONArray;

/**
 * What to share, by type: TYPE_INIT and TYPE_LIKE (link), TYPE_IMAGE_ONLY (image), TYPE_SHARE
 * (text), TYPE_INVITE (text, toUser), TYPE_GET_FREIEND_LIST (needRefresh; the friends are kept here).
 */
public class FCShareInfo {
	/**
	 * Fixed at construction; which other fields matter depends on it, and fields a type does not
	 * use stay null or false.
	 */
	private String type;
	private String link;
	private Bitmap image;
	private String text;
	private String toUser;
	private boolean needRefresh;
	/**
	 * Null until a friends-list fetch completes; the array is stored as given.
	 */
	private JSONArray friends;

	public FCShareInfo(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public boolean needRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public JSONArray getFriends() {
		return friends;
	}

	public void setFriends(JSONArray friends) {
		this.friends = friends;
	}
}
