/*
 * Connects the game to a local guest login and to Google and Facebook sign-in, as a
 * PlatformConnection. init first sets up the local config and then the Google and Facebook
 * connections, and it stores the two web page URLs. login puts a listener on FCLoginEvent and
 * opens the login screen; a local result is checked through loginVerify and passed on to
 * LoginEvent. The static fields are shared with the two activities: isLogined, loginMethod,
 * mCurrActivity and the two bind flags. init must succeed before login, because login checks
 * isInit.
 */
package com.galtalix.platform.overseasfc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.connection.PlatformConnection;
import com.galtalix.platform.core.event.LoginEvent;
import com.galtalix.platform.core.event.LogoutEvent;
import com.galtalix.platform.core.share.FCShareInfo;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.fb.FacebookConnection;
import com.galtalix.platform.google.GoogleConnection;
import com.galtalix.platform.overseasfc.activity.OverseasFCContainerActivity;
import com.galtalix.platform.overseasfc.activity.OverseasFCLoginActivity;
import com.galtalix.platform.overseasfc.event.FCLoginEvent;
import com.galtalix.platform.overseasfc.utils.PreferenceUtils;
import com.galtalix.platform.overseasfc.utils.RUtils;
import com.galtalix.platform.overseasfc.utils.StringUtils;

/**
 * 海外平台连接，集成本地、Google 与 Facebook 登陆
 */
public class OverseasFCConnection extends PlatformConnection {
	
	public final static String TAG = "OverseasFCConnection";		
	public static FacebookConnection facebookconnection = new FacebookConnection();
	public static GoogleConnection googleconnection = new GoogleConnection();
	/**
	 * Set by local login, by memberCenter and by the logout dialog, and cleared by logout; login
	 * refuses to run while it is true.
	 */
	public static boolean isLogined = false;
	/**
	 * The host activity kept by init; other screens use it to start activities and to call the
	 * Google and Facebook login and bind methods.
	 */
	public static Activity mCurrActivity;
	public static String URL;
	public static String FanPage_URL;
	/**
	 * Cleared when a login's ext lists a channel that is already bound, or after a bind succeeds;
	 * the member center then shows a disabled button.
	 */
	public static boolean bindGoogleable = true;
	public static boolean bindFacebookable = true;
	public final static int  FC_SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public final static int  FC_SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	private static FCConfigInfo configInfo;
	private static String appId;
	private static String appKey;
	private static boolean fcisInit = false;
	private static boolean goisInit = false;
	private static boolean fbisInit = false;
	private static boolean isInit = false;
	public static String loginMethod = "";
	
	@Override
	public void init(Activity activity, ConnInitCallback callback) {
		try {
		         // && stops at the first false, so if FCinit fails, the Google and Facebook inits
		         // never run; the message reports all three flags as they stand.
		         if(!(FCinit(activity) && GOinit(activity) && FBinit(activity))){
		             	 callback.onError("init error : {fc:"+Boolean.toString(fcisInit)+
		             			"google:"+Boolean.toString(goisInit)+
		    		                   "facebook:" + Boolean.toString(fbisInit)+"}");
		                 return; 
		               }
		             // FCinit has set the id to 0 to read appId and appKey; after id 30 is set,
		             // the two params read here go to URL and FanPage_URL, which the member center
		             // opens.
		             setId(30);
		             
		           String[] sdkparam = getSdkParams(2);			         
		           URL = sdkparam[0];
		           FanPage_URL = sdkparam[1];
			       isInit = true;
			       mCurrActivity =activity;
		           callback.onSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError("init with exception.");
		}
	}
	
	/**
	 * Returns true only when the SDK params give a non-empty appId and appKey and the common setup
	 * runs without throwing. fcisInit is set only at the end, so an early return or an exception
	 * leaves it unchanged.
	 */
	private boolean FCinit(Activity activity){
		try {
			setId(0);		
		           String[] sdkparam = getSdkParams(2);			         
			       appId = sdkparam[0];
			       appKey = sdkparam[1];
			       
			       configInfo = new FCConfigInfo();
					configInfo.setAppId(appId);
					configInfo.setAppKey(appKey);
					// FCManager.screenOrientation 0 maps to landscape; any other value maps to
					// portrait.
					configInfo.setScreenOrientation(FCManager.screenOrientation==0?
							FC_SCREEN_ORIENTATION_LANDSCAPE: FC_SCREEN_ORIENTATION_PORTRAIT);
					if(CommonData.debug)
						configInfo.setDebug(true);
					if(StringUtils.isEmpty(configInfo.getAppId())||StringUtils.isEmpty(configInfo.getAppKey()))
						return false;
					FCCommonData.init(activity,configInfo);
					PreferenceUtils.instance(activity);
					// RUtils is given the resource class name of the host package, for example
					// "com.game.R" for package "com.game".
					RUtils.init(activity.getPackageName()+".R");
			fcisInit = true;
	     } catch (Exception e) {
		        e.printStackTrace();
     }
     return fcisInit;
	}

	/**
	 * Returns goisInit as it stands when googleconnection.init returns; only the success callback
	 * sets it to true.
	 */
	private boolean GOinit(Activity activity){
        googleconnection.init(activity, new ConnInitCallback() {
			
			@Override
			public void onSuccess() {
				 Log.e(TAG, "GoogleConnection init success+++++++++++++++++++++++++");
				
				goisInit = true;
			}
			
			@Override
			public void onError(String error) {
				 Log.e(TAG, "GoogleConnection init failed+++++++++++++++++++++++++");
				
			}
		});
		return goisInit;
    }
	
	/**
	 * Works the same way as GOinit, for the Facebook connection and fbisInit.
	 */
	private boolean FBinit(Activity activity){
	     facebookconnection.init(activity, new ConnInitCallback() {
			
			@Override
			public void onSuccess() {
				Log.e(TAG, "FacebookConnection init success+++++++++++++++++++++++++");
				
				fbisInit = true;
			}
			
			@Override
			public void onError(String error) {
	           Log.e(TAG, "FacebookConnection init failed+++++++++++++++++++++++++");	
			}
		});
	     return fbisInit;
     }

	@Override
	public void login(Activity activity) {
		try {
			if (!isInit) {
				LoginEvent.onLoginError("Call init first.");
				return;
			}

			if (isLogined) {
				LoginEvent.onLoginError("isLogined.");
				return;
			}
			
			// Runs on the UI thread because it starts an activity. The listener is set before the
			// login screen starts, so the screen's FCLoginEvent calls reach it.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						FCLoginEvent.setListener(new FCLoginEvent.LoginEventListener() {

							@Override
							public void onSuccess(String uin, String sessionId,
									String userName) {
								 // isLogined is set before verification ends, so a second login
								 // during verification is refused; the error and cancel callbacks
								 // reset it.
								 isLogined = true;
								 loginMethod = "local";
								 loginVerify(mCurrActivity, appId, uin,
										sessionId, userName, "", 0,"", new LoginVerifyCallback() {

											@Override
											public void onSuccess(LoginInfo loginInfo) {
													// ext is a comma list of channel numbers. For
													// example, "16,170" clears both bindFacebookable and
													// bindGoogleable, while "5" clears neither.
													String ext = loginInfo.getExt();
													if(!StringUtils.isEmpty(ext)){
												         String[] channel=ext.split(",");

												         for(int i=0;i<channel.length;i++){
												        	 Log.e(TAG, "-------------------------"+channel[i]);
												        	 if(channel[i].equals("16")){
												        		 bindFacebookable = false;
												        	 }
												        	 else if(channel[i].equals("17")||channel[i].equals("170")){
												        		 bindGoogleable = false;
												        	 }
												         }
													}
													
													 LoginEvent.onLoginSuccess(loginInfo);				
											}

											@Override
											public void onError(String msg) {
												isLogined = false;
												LoginEvent.onLoginError(msg);	
											}

											@Override
											public void onCancle() {
												isLogined = false;
												LoginEvent.onLoginCancle();	
											}
										});
								
							}

							@Override
							public void onCancle() {
								LoginEvent.onLoginCancle();
							}

							@Override
							public void onError(String msg) {
								LoginEvent.onLoginError(msg);
							}
							
						});
						Intent intent = new Intent(mCurrActivity,OverseasFCLoginActivity.class);
						mCurrActivity.startActivity(intent);						
					} catch (Exception e) {
						e.printStackTrace();
						LoginEvent.onLoginError("login with exception.");
					}
					
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void logout(Activity activity) {
		
		    if(loginMethod == "google"){
		    	googleconnection.logout(activity);
		    }
		    else if(loginMethod =="facebook"){
		    	facebookconnection.logout(activity);
		    }
		    else if(loginMethod =="local"){
		    	LogoutEvent.onLogoutSuccess();
		    	isLogined = false;
		    }
		    else{
		    	Log.e(TAG, "has not login");
		    }
		    loginMethod = "";
		    isLogined = false;
		    bindGoogleable = bindFacebookable = true;
	}
	
	@Override
	public void autologin(Activity activity) {
		super.autologin(activity);
	}

	@Override
	public void share(Activity activity,FCShareInfo shareInfo) {
		Log.d(TAG, "ready to share");

		facebookconnection.share(activity,shareInfo);
	}

	@Override
	public void memberCenter(Activity activity) {
		   if(!isLogined){
			   if(facebookconnection.isLogined){
				   isLogined = true;
				   bindFacebookable = false;
			   }
			   else if(googleconnection.isLogined){
				   isLogined = true;
				   bindGoogleable = false;
			   }
			   else{
				   Log.e(TAG, "Please login first");
				   return;
			   }
			   
			   String ext = UserSession.instance().getExt();
		         String[] channel=ext.split(",");

		         for(int i=0;i<channel.length;i++){
		        	 Log.e(TAG, "-------------------------"+channel[i]);
		        	 if(channel[i].equals("16")){
		        		 bindFacebookable = false;
		        	 }
		        	 else if(channel[i].equals("17")||channel[i].equals("170")){
		        		 bindGoogleable = false;
		        	 }
		         }
		   }
		   
		   Intent intent = new Intent(activity, OverseasFCContainerActivity.class);
		   activity.startActivity(intent);
	}

	@Override
	public boolean hasMemberCenter() {
		return true;
	}

	@Override
	public boolean hasLogout() {
		return true;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult requestCode = " + requestCode+ 
				" resultCode = " +resultCode+" data = " +data);
		
		    googleconnection.onActivityResult(activity, requestCode, resultCode, data);
		    facebookconnection.onActivityResult(activity, requestCode, resultCode, data);
		    super.onActivityResult(activity, requestCode, resultCode, data);
	}
	
}
