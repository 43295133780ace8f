/*
 * Keeps one shared state for every Facebook call: onCreate must run first, since it initialises
 * the SDK, creates callbackManager and records the activity each dialog opens on. authorize only
 * stores the login callback, which getLoginCallback exposes, and starts FBLoginActivity. The
 * share, invite and friends calls report their outcome to ShareEvent listeners.
 */
package com.galtalix.platform.fb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.galtalix.platform.core.event.ShareEvent;
import com.galtalix.platform.core.share.FCShareInfo;

import org.json.JSONArray;

/**
 * Facebook login (through FBLoginActivity), sharing and friends. Every Facebook result reaches
 * the shared callbackManager through onActivityResult; share outcomes go to ShareEvent.
 */
public class FacebookService {
	private static final FacebookService instance = new FacebookService();
	/**
	 * Null until onCreate; a Facebook result reaches a registered callback only when
	 * onActivityResult passes it here.
	 */
	public CallbackManager callbackManager;
	private LoginCallback loginCallback;
	/**
	 * The activity from the last onCreate; the dialogs below open on it, not on whatever screen
	 * the caller is on.
	 */
	private Activity activity;

	public interface LoginCallback {
		void onComplete(String appid, String account, String accessToken, String userName, String pf);

		void onCancle();

		void onError(String error);
	}

	public static FacebookService instance() {
		return instance;
	}

	public LoginCallback getLoginCallback() {
		return loginCallback;
	}

	/** Share dialogs open on this activity, whose results the game forwards. */
	public void onCreate(Activity activity) {
		this.activity = activity;
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
	}

	public void authorize(Activity activity, LoginCallback callback) {
		// Replaces any earlier callback, so only the latest authorize call is answered.
		loginCallback = callback;
		activity.startActivity(new Intent(activity, FBLoginActivity.class));
	}

	public void logout() {
		LoginManager.getInstance().logOut();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Throws a NullPointerException if onCreate has not run, as callbackManager is still null.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void shareFacebookPhotos(Bitmap image) {
		ShareDialog dialog = new ShareDialog(activity);
		// Each dialog gets a new ShareCallback on the shared manager, which turns the result into
		// a ShareEvent broadcast.
		dialog.registerCallback(callbackManager, new ShareCallback<>());
		dialog.show(new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(image).build()).build());
	}

	/** Shares the link that text holds. */
	public void shareToFriend(String text) {
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(callbackManager, new ShareCallback<>());
		// text must be a URL; it is parsed with Uri.parse and set as the content link.
		dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(text)).build());
	}

	/** Sends a game request with text to the friend toUser. */
	public void inviteFriends(String text, String toUser) {
		GameRequestDialog dialog = new GameRequestDialog(activity);
		dialog.registerCallback(callbackManager, new ShareCallback<>());
		dialog.show(new GameRequestContent.Builder().setMessage(text).setTo(toUser).build());
	}

	/** Keeps the logged-in player's friends on shareInfo; the list comes whole, so after is unused. */
	public void getFriendsList(final FCShareInfo shareInfo, String after) {
		// The friends request needs a current access token; without one, listeners get an error at
		// once and no request is sent.
		if (AccessToken.getCurrentAccessToken() == null) {
			ShareEvent.onShareError("Facebook not logged in");
			return;
		}
		GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() {
			@Override
			public void onCompleted(JSONArray friends, GraphResponse response) {
				// The list is stored on shareInfo before success is broadcast, so listeners can
				// read it from there.
				shareInfo.setFriends(friends);
				ShareEvent.onShareSuccess();
			}
		}).executeAsync();
	}

	/**
	 * Generic so one class serves share and game-request dialogs; only the kind of result is
	 * broadcast.
	 */
	private static class ShareCallback<RESULT> implements FacebookCallback<RESULT> {
		@Override
		public void onSuccess(RESULT result) {
			ShareEvent.onShareSuccess();
		}

		@Override
		public void onCancel() {
			ShareEvent.onShareCancle();
		}

		@Override
		public void onError(FacebookException error) {
			ShareEvent.onShareError(error.getMessage());
		}
	}
}
