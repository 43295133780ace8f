/*
 * Runs a Facebook read-permission login in a title-less activity and hands the outcome to the
 * login callback held by FacebookService. onCreate registers a callback on the shared LoginManager
 * against FacebookService's callback manager, then starts the login. onActivityResult forwards the
 * SDK's result to FacebookService so that manager can reach the registered callback. On success a
 * Graph "me" request fetches the display name before the callback receives the app id, user id,
 * token and name, and the activity finishes itself once the outcome is handled.
 */
package com.galtalix.platform.fb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galtalix.platform.core.utils.AndroidUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

public class FBLoginActivity extends Activity {

	/**
	 * Shared SDK login manager set in onCreate; the login call at the end of onCreate uses it.
	 */
	LoginManager loginManager;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	try {
    		// Logs the app's signing key hash before any SDK setup; the login flow does not use
    		// it.
    		genKeyHash(this);
        	// Hides the title bar, which must happen before any content view is set.
        	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	// Initializes the SDK with the application context so it is not tied to this
        	// short-lived activity.
        	FacebookSdk.sdkInitialize(getApplicationContext());
    		loginManager = LoginManager.getInstance();
    		// The callback is registered on FacebookService's callback manager, which receives the
    		// results forwarded from onActivityResult.
    		loginManager.registerCallback(FacebookService.instance().callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
            	// Shows a progress indicator while the profile request runs; onCompleted closes
            	// it.
            	AndroidUtils.instance().showProgress(FBLoginActivity.this, "", "loading", false, false, null);
            	GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject jsonObject, GraphResponse response) {
						// Token fields come from the login result, not the Graph response, so they
						// are available even if the profile request fails.
						AccessToken accessToken = result.getAccessToken();
						String accessTokenStr = accessToken.getToken();
						String account = accessToken.getUserId();
						String appid = accessToken.getApplicationId();
						
						// If the response has no name field or jsonObject is null, the exception
						// is printed and an empty name is passed on.
						String name = "";
						try {
							name = jsonObject.getString("name");
						} catch (Exception e) {
							e.printStackTrace();
						}
						FacebookService.LoginCallback callback = FacebookService.instance().getLoginCallback();
						if(callback != null){
							// The last argument, pf, is always empty here.
							callback.onComplete(appid, account, accessTokenStr, name, "");
						}else{
							Log.e("FBLoginActivity", "callback is null");
						}
						// Progress is closed and the activity finished only after the callback, so
						// the caller has the result before this activity goes away.
						AndroidUtils.instance().closeProgress(FBLoginActivity.this);
						FBLoginActivity.this.finish();
					}
				}).executeAsync();
            }

            @Override
            public void onCancel() {
            	Toast.makeText(FBLoginActivity.this, "Facebook Login cancel", Toast.LENGTH_SHORT).show();
            	// Informs the service's login callback, if one is set, of the cancellation.
            	if (FacebookService.instance().getLoginCallback() != null) FacebookService.instance().getLoginCallback().onCancle();
            	if (AccessToken.getCurrentAccessToken()!=null){
            		Log.e("FBLoginActivity", AccessToken.getCurrentAccessToken().toString());
            	}
            	FBLoginActivity.this.finish();
            }

            @Override
            public void onError(FacebookException error) {
            	Toast.makeText(FBLoginActivity.this, "Facebook Login Ready", Toast.LENGTH_SHORT).show();
            	if (FacebookService.instance().getLoginCallback() != null) FacebookService.instance().getLoginCallback().onError(error.getMessage());
            	if (error instanceof FacebookAuthorizationException) {
            	    if (AccessToken.getCurrentAccessToken() != null) {
            	    	// An authorization failure while a token is still current signs that token
            	    	// out through FacebookService.
            	    	FacebookService.instance().logout();
            	    }
            	}
            	FBLoginActivity.this.finish();
            }
	        });
    	} catch (Exception e) {
    		e.printStackTrace();
    		// If setup threw, any current token is signed out and the activity finishes.
    		if (AccessToken.getCurrentAccessToken()!=null){
    			FacebookService.instance().logout();
    		}
    		FBLoginActivity.this.finish();
		}
    	
    	// Starts the login asking only for public_profile; the SDK returns its result through
    	// onActivityResult.
    	loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }
    
    private void genKeyHash(Activity activity){
    	String keyHash = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Each signing signature is hashed and logged in turn, so keyHash ends holding the
            // last one; lookup and digest failures are caught and ignored.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Forwards every result to FacebookService, whose callback manager drives the callback
    	// registered in onCreate.
    	FacebookService.instance().onActivityResult(requestCode, resultCode, data);
    }
}
