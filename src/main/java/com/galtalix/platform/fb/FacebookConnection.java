/*
 * Adapts FacebookService to the PlatformConnection interface under connection id 16. login and
 * bind both run FacebookService.authorize, then pass the returned Facebook identity to loginVerify
 * and turn its outcome into LoginEvent or BindEvent notifications; bind also sends the current
 * session's user id as bindId. share dispatches on the share type string either to FacebookService
 * calls or to a LikeView that the TYPE_INIT case creates. Lifecycle hooks switch the SDK's
 * app-event logging on and off, and activity results go to FacebookService.
 */
package com.galtalix.platform.fb;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.LikeView;
import com.galtalix.platform.core.connection.PlatformConnection;
import com.galtalix.platform.core.event.BindEvent;
import com.galtalix.platform.core.event.LoginEvent;
import com.galtalix.platform.core.event.LogoutEvent;
import com.galtalix.platform.core.event.ShareEvent;
import com.galtalix.platform.core.share.FCShareInfo;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.JSONUtils;

import org.json.JSONObject;

public class FacebookConnection extends PlatformConnection {
	/**
	 * Set true after a verified login and false on logout; this class itself never reads it.
	 */
	public boolean isLogined = false;
	/**
	 * Activity from init; TYPE_INIT builds the LikeView with it rather than with the activity
	 * passed to share.
	 */
	private Activity mActivity;
	/**
	 * Created by the TYPE_INIT share case; TYPE_LIKE depends on it having run first.
	 */
	private LikeView likeView = null;
	
	@Override
	public void init(Activity activity, ConnInitCallback conInitCallback) {
		// The same id 16 is passed to loginVerify in both login and bind.
		this.setId(16);
		mActivity = activity;
		// FacebookService is set up before the base class init runs.
		FacebookService.instance().onCreate(activity);
		super.init(activity, conInitCallback);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if(accessToken != null){
			accessToken.isExpired();
		}
		
	}
	
	@Override
	public void login(final Activity activity) {
		FacebookService.instance().authorize(activity, new FacebookService.LoginCallback() {
			@Override
			public void onCancle() {
				LoginEvent.onLoginCancle();
			}
			
			@Override
			public void onError(String error) {
				LoginEvent.onLoginError(error);
			}
			
			@Override
			public void onComplete(String appid, String account, String accessToken, String userName, String pf) {
				// An empty string as the extra data marks a plain login, whereas bind passes a
				// JSON object holding bindId.
				loginVerify(activity, appid, account, accessToken, userName, pf, 16, "", new LoginVerifyCallback() {
					@Override
					public void onSuccess(LoginInfo loginInfo) {
						// The flag is set before the success event so listeners already see it
						// true.
						isLogined = true;
						LoginEvent.onLoginSuccess(loginInfo);
					}
					@Override
					public void onError(String error) {
						LoginEvent.onLoginError(error);
					}
					@Override
					public void onCancle() {
						LoginEvent.onLoginCancle();
					}
				});
			}
		});
	}
	
	@Override
	public void logout(Activity activity) {
		// Clears the flag, signs out through FacebookService and reports success without waiting
		// on any result.
		isLogined = false;
		FacebookService.instance().logout();
		LogoutEvent.onLogoutSuccess();
	}
	
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		// Activating app-event logging here and deactivating it in onPause keeps it in step with
		// the host activity's lifecycle.
		AppEventsLogger.activateApp(activity);
	}
	
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		AppEventsLogger.deactivateApp(activity);
	}
	
	@Override
	public void bind(final Activity activity) {
		FacebookService.instance().authorize(activity, new FacebookService.LoginCallback() {
			
			@Override
			public void onComplete(String appid, final String account, String accessToken, String userName, String pf) {
				// The current platform user id is placed under the bindId key and sent to
				// loginVerify as a JSON string.
				String bindId = UserSession.instance().getUserId();
				 JSONObject data = new JSONObject();
				 JSONUtils.put(data, "bindId", bindId);
				loginVerify(activity, appid, account, accessToken, userName, pf, 16, data.toString(), new LoginVerifyCallback() {
					@Override
					public void onSuccess(LoginInfo loginInfo) {
						// Bind success reports the Facebook user id given to onComplete, not the
						// verified LoginInfo.
						BindEvent.onBindSuccess(account);
					}
					
					@Override
					public void onError(String error) {
						BindEvent.onBindError(error);
						Log.e("PlatformConnection","Bind Error");
					}
					@Override
					public void onCancle() {
						BindEvent.onBindCancle();
						Log.e("PlatformConnection","Bind Cancle");
					}
				});
			}
			
			@Override
			public void onCancle() {
				BindEvent.onBindCancle();
				Log.e("PlatformConnection","Bind Cancle");
			}
			
			@Override
			public void onError(String error) {
				BindEvent.onBindError(error);
				Log.e("PlatformConnection","Bind Error"+error);
			}
		});
	}
	
	@Override
	public void share(Activity activity, FCShareInfo shareInfo) {
		// Types matching no case reach default and do nothing.
		String shareType = shareInfo.getType();
		switch (shareType) {
		case "TYPE_INIT":
			// Builds a LikeView for the page at the share link and keeps it for a later TYPE_LIKE.
			likeView = new LikeView(mActivity);
			String linkurl = shareInfo.getLink();
			likeView.setObjectIdAndType(linkurl,LikeView.ObjectType.PAGE);
			break;
		case "TYPE_IMAGE_ONLY":
			FacebookService.instance().shareFacebookPhotos(shareInfo.getImage());
			break;
		case "TYPE_SHARE":
			FacebookService.instance().shareToFriend(shareInfo.getText());
			break;
		case "TYPE_INVITE":
			FacebookService.instance().inviteFriends(shareInfo.getText(),shareInfo.getToUser());
			break;
		case "TYPE_GET_FREIEND_LIST":
			// Friends are fetched only when a refresh is requested; otherwise success is reported
			// at once with no request.
			if(shareInfo.needRefresh()){
				FacebookService.instance().getFriendsList(shareInfo,"");
			}else{
				ShareEvent.onShareSuccess();
			}
			break;
		case "TYPE_LIKE":
			// Trigger the like button inside the LikeView's first layout
			LinearLayout llLayout = (LinearLayout)likeView.getChildAt(0);
			View btnView = llLayout.getChildAt(0);
			// callOnClick runs the attached click listener directly, without the extra actions a
			// real click performs.
			btnView.callOnClick();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		// Passes results to FacebookService so flows it started can complete.
		FacebookService.instance().onActivityResult(requestCode, resultCode, data);
	}
}
