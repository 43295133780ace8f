/*
 * Shows the login choice screen. A local guest login asks the server to log in with the device id
 * on a worker thread. The thread hands the result to a Handler on the main thread, which passes it
 * to FCLoginEvent, where OverseasFCConnection.login listens. The Facebook and Google buttons set
 * loginMethod and the session channel id, start that connection's login on the host activity, and
 * close this screen at once.
 */
package com.galtalix.platform.overseasfc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.OverseasFCConnection;
import com.galtalix.platform.overseasfc.R;
import com.galtalix.platform.overseasfc.event.FCLoginEvent;
import com.galtalix.platform.overseasfc.utils.AndroidUtils;
import com.galtalix.platform.overseasfc.utils.FCThread;
import com.galtalix.platform.overseasfc.utils.JSONUtils;
import com.galtalix.platform.overseasfc.utils.StringUtils;
import com.galtalix.platform.overseasfc.web.FCException;
import com.galtalix.platform.overseasfc.web.FCWebApiImpl;

import org.json.JSONObject;

/**
 * 登陆Activity
 * 
 */
public class OverseasFCLoginActivity extends Activity implements View.OnClickListener {
	
	protected static final int SUCCESS = 1;
	private static final int LOCAL_LOGIN_FAIL = 6;
	
	/**
	 * Guards only local login against repeated taps; the handler clears it on both success and
	 * failure.
	 */
	private boolean islogining = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc_login_front_2);
		
		findViewById(R.id.Local_Login).setOnClickListener(OverseasFCLoginActivity.this);
		findViewById(R.id.Facebook_Login).setOnClickListener(OverseasFCLoginActivity.this);
		findViewById(R.id.Google_Login).setOnClickListener(OverseasFCLoginActivity.this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.Local_Login) {
			if (!islogining) {
				islogining = true;
				// The channel id is 0 for local login, 16 for Facebook and 17 for Google.
				UserSession.instance().setAofeiChannelId(0);
			    doLocalLogin();
		    }
		}
		else if(v.getId() == R.id.Facebook_Login) {
			// logout reads loginMethod later to choose which connection to log out.
			OverseasFCConnection.loginMethod = "facebook";
			UserSession.instance().setAofeiChannelId(16);
			OverseasFCConnection.facebookconnection.login(OverseasFCConnection.mCurrActivity);
			finish();
		}
        else if(v.getId() == R.id.Google_Login ){
        	OverseasFCConnection.loginMethod = "google";
        	UserSession.instance().setAofeiChannelId(17);
			OverseasFCConnection.googleconnection.login(OverseasFCConnection.mCurrActivity);
        	finish();
        }
	}
 
    
    /*
     * 使用设备ID的游客登陆
     */
   
    public void doLocalLogin() {
		FCThread thread = new FCThread() {
			@Override
			public void run() {
				try {
					String deviceId = AndroidUtils.instance().fetchUdid(OverseasFCConnection.mCurrActivity);
					// An empty device id goes to the catch block, so it is reported as
					// LOCAL_LOGIN_FAIL.
					if(StringUtils.isEmpty(deviceId)){
						throw new FCException("get deviceId failed");
					}
					// The progress dialog is closed by the handler, or by the catch block on
					// failure.
					AndroidUtils.showProgress(OverseasFCLoginActivity.this, "", "Loading...", false, false, this);
					JSONObject jsonObject = FCWebApiImpl.instance().localLogin(deviceId);
					// isDestory() is checked after the network call; when it is true, no message
					// is sent.
					if(isDestory()){
						return;
					}
					JSONObject data = JSONUtils.getJSONObject(jsonObject, "data");
					String uin = JSONUtils.getString(data, "Uin");
					String userName = JSONUtils.getString(data, "username");
					// For example, Uin "123" with no username gives "Visitor:123".
					if(StringUtils.isEmpty(userName)){
						userName = "Visitor:"+uin;
					}
					// The username goes on the outer object, and the handler reads it from there;
					// Uin and SessionId stay under "data".
					jsonObject.put("username", userName);
					jsonObject.put("password", "");
					jsonObject.put(FCCommonData.ACCOUNT_TYPE_KEY, FCCommonData.ACCOUNT_TYPE_LOCAL);
					Message message = new Message();
					message.what = SUCCESS;
					message.obj = jsonObject;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtils.closeProgress(OverseasFCLoginActivity.this);
					if(isDestory()){
						return;
					}
					Message message = new Message();
					message.what = LOCAL_LOGIN_FAIL;
					message.obj = e;
					mHandler.sendMessage(message);
				}	
			}
		};
		thread.start();
	}
  
    /**
     * Created as the activity is built, so messages are handled on the main thread, where closing
     * the dialog and calling finish() are allowed.
     */
    private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try{
				AndroidUtils.closeProgress(OverseasFCLoginActivity.this);
				switch (msg.what) {
				case SUCCESS:
					JSONObject jsonObject = (JSONObject) msg.obj;
					JSONObject data = JSONUtils.getJSONObject(jsonObject, "data");
					String uin = JSONUtils.getString(data, "Uin");
					String sessionId = JSONUtils.getString(data, "SessionId");
					String userName = JSONUtils.getString(jsonObject, "username");
					islogining = false;
					FCLoginEvent.onLoginSuccess(uin, sessionId, userName);
					finish();
					break;
				// The screen stays open on failure, so the player can try again.
				case LOCAL_LOGIN_FAIL:
					islogining = false;
					FCLoginEvent.onLoginError("LOCAL_LOGIN_FAIL");
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
    
	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 	}
}
