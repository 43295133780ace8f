/*
 * Shows the member center: the player's role id, links to the community and fan pages, a mail
 * screen, Facebook and Google bind buttons, and a logout dialog. The bind buttons read the static
 * flags in OverseasFCConnection when the screen is created. A bound channel gets its pressed
 * drawable and no click listener. A bind runs through the host activity from
 * OverseasFCConnection.mCurrActivity, with the result sent back through a BindEvent listener.
 * Logout goes through FCManager.
 */
package com.galtalix.platform.overseasfc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.event.BindEvent;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.overseasfc.OverseasFCConnection;
import com.galtalix.platform.overseasfc.R;
import com.galtalix.platform.overseasfc.dialog.OverseasFCLogoutDialog;
import com.galtalix.platform.overseasfc.utils.AndroidUtils;

/**
 * 会员中心Activity容器
 * 
 */
public class OverseasFCContainerActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "FCContainerActivity";
	TextView Google_Bind;
	TextView Facebook_Bind;
	/**
	 * Static, so the last role id shown stays readable from elsewhere after this screen closes.
	 */
	public static String RoleID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc_membercenter_2);
		init();
	}

	private void init() {
		OverseasFCContainerActivity.this.findViewById(R.id.Community).setOnClickListener(this);
		OverseasFCContainerActivity.this.findViewById(R.id.FanPage).setOnClickListener(this);
		OverseasFCContainerActivity.this.findViewById(R.id.Logout).setOnClickListener(this);
		OverseasFCContainerActivity.this.findViewById(R.id.SendMail).setOnClickListener(this);
		OverseasFCContainerActivity.this.findViewById(R.id.Close).setOnClickListener(this);
		Google_Bind = findViewById(R.id.Google_Bind);
		Facebook_Bind = findViewById(R.id.Facebook_Bind);
		// A button with no listener ignores taps, so an account that is already bound cannot start
		// a second bind.
		if(OverseasFCConnection.bindGoogleable){
		      Google_Bind.setOnClickListener(this);
		}
		else{
			Google_Bind.setBackground(ContextCompat.getDrawable(OverseasFCContainerActivity.this,R.drawable.fc_btn_front_gologin_pressed));
		}
	    if(OverseasFCConnection.bindFacebookable){
	    	 Facebook_Bind.setOnClickListener(this);
	    }
	    else {
			Facebook_Bind.setBackground(ContextCompat.getDrawable(OverseasFCContainerActivity.this,R.drawable.fc_btn_front_fblogin_pressed));
		}
	    TextView userIdView = OverseasFCContainerActivity.this.findViewById(R.id.User_Id);
		
		// Read from the session on each creation, so a change of role shows the next time the
		// screen opens.
		RoleID = UserSession.instance().getRoleInfo().getRoleId();
	    userIdView.setText(RoleID);
	 
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Close) {
			finish();
		}
		else if (v.getId() == R.id.SendMail) {
			Intent intent = new Intent(OverseasFCContainerActivity.this,
					OverseasFCSelectTypeActivity.class);
			startActivity(intent);
		}
		else if (v.getId() == R.id.Community) {
			// Opens the URL stored by OverseasFCConnection.init; the two true flags go to
			// FCManager.WebView unchanged.
			FCManager.WebView(OverseasFCContainerActivity.this, OverseasFCConnection.URL, true, true);
		}
		else if (v.getId() == R.id.FanPage) {
			FCManager.WebView(OverseasFCContainerActivity.this, OverseasFCConnection.FanPage_URL, true, true);
		}
		else if(v.getId() == R.id.Facebook_Bind) {
			// The listener is added on each tap, before bind is called, so it is in place when the
			// result comes back.
			BindEvent.add(new BindEvent.BindListener() {
				
				@Override
				public void onBindSuccess(String userName) {
					// Clearing the flag makes the button show as disabled the next time the member
					// center opens.
					OverseasFCConnection.bindFacebookable = false;
					String msg =  "Bind Facebook " + userName + " Success!";
					AndroidUtils.showToast(OverseasFCContainerActivity.this, msg, Toast.LENGTH_SHORT);
					Log.i(TAG, msg);
				}
				
				@Override
				public void onBindError(String error) {
					AndroidUtils.showToast(OverseasFCContainerActivity.this,
							"Bind Facebook Failed!", Toast.LENGTH_SHORT);
					Log.i(TAG, "Bind Facebook Failed!"+error);
				}
				
				@Override
				public void onBindCancle() {
					AndroidUtils.showToast(OverseasFCContainerActivity.this,
							"Bind Facebook Cancel!", Toast.LENGTH_SHORT);
					Log.i(TAG, "Bind Facebook Cancel!");
				}

			});
			// The bind runs on the host activity rather than on this screen, and this screen then
			// closes.
			OverseasFCConnection.facebookconnection.bind(OverseasFCConnection.mCurrActivity);
			finish();
		}
		else if(v.getId() == R.id.Google_Bind) {
			BindEvent.add(new BindEvent.BindListener() {
				
				@Override
				public void onBindSuccess(String userName) {
					OverseasFCConnection.bindGoogleable = false;
					String msg =  "Bind Google " + userName + " Success!";
					AndroidUtils.showToast(OverseasFCContainerActivity.this, msg, Toast.LENGTH_SHORT);
					Log.i(TAG, msg);
				}
				
				@Override
				public void onBindError(String error) {
					AndroidUtils.showToast(OverseasFCContainerActivity.this,
							"Bind Google Failed!", Toast.LENGTH_SHORT);
					Log.i(TAG, "Bind Google Failed!"+error);
				}
				
				@Override
				public void onBindCancle() {
					AndroidUtils.showToast(OverseasFCContainerActivity.this,
							"Bind Google Cancel!", Toast.LENGTH_SHORT);
					Log.i(TAG, "Bind Google Cancel!");
				}

			});
			// Works the same way as the Facebook bind, but uses the Google connection and flag.
			OverseasFCConnection.googleconnection.bind(OverseasFCConnection.mCurrActivity);
			finish();
		}
		else if (v.getId() == R.id.Logout) {
			// Logout needs a confirm; cancel only closes the dialog.
			OverseasFCLogoutDialog.Builder builder = new OverseasFCLogoutDialog.Builder(OverseasFCContainerActivity.this);
       
			builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The host activity is passed with an empty string. isLogined is then cleared
					// here as well, so a new login is allowed even on paths that skip the
					// connection's logout.
					FCManager.logout(OverseasFCConnection.mCurrActivity,"");
					OverseasFCConnection.isLogined = false;
					finish();
				}
			});

			builder.setNegativeButton("CANCEL",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
	}
}
