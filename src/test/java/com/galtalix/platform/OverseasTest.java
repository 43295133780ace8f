/*
 * Exercises the platform's own guest login and its failure paths, then the member center. That
 * covers role and bound-channel display, the community and fan page links, the support mail and
 * the logout dialog. Failures are provoked by changing shared static state (isInit by reflection,
 * the Android id, FCCommonData.appKey and CommonData.url) between clicks on one login screen. Each
 * of these is restored before the next case except the broken URL, which GameTest's setup resets
 * for the next test.
 */
package com.galtalix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.FCWebViewActivity;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.OverseasFCConnection;
import com.galtalix.platform.overseasfc.R;
import com.galtalix.platform.overseasfc.activity.OverseasFCContainerActivity;
import com.galtalix.platform.overseasfc.activity.OverseasFCLoginActivity;
import com.galtalix.platform.overseasfc.activity.OverseasFCSelectTypeActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OverseasTest extends GameTest {

	@Test
	public void guestLoginThenLogout() throws Exception {
		String userId = guestLogin();
		assertEquals(userId, UserSession.instance().getUserId());
		assertEquals("10001", userId);
		connection.login(game);
		// A login request while already logged in must fail with isLogined. instead of opening the
		// login screen again.
		assertEquals("loginError:isLogined.", await("loginError"));
		FCManager.logout(game, "");
		await("logout");
	}

	@Test
	public void guestLoginFailures() throws Exception {
		// isInit is private and static, hence reflection and a null target; it is set back right
		// after the call so later steps run initialised.
		Field isInit = OverseasFCConnection.class.getDeclaredField("isInit");
		isInit.setAccessible(true);
		isInit.set(null, false);
		connection.login(game);
		isInit.set(null, true);
		assertEquals("loginError:Call init first.", await("loginError"));
		events.clear();
		OverseasFCLoginActivity login = loginScreen();
		// An empty Android id must make the guest login fail with LOCAL_LOGIN_FAIL.
		setDeviceId("");
		login.findViewById(R.id.Local_Login).performClick();
		assertEquals("loginError:LOCAL_LOGIN_FAIL", await("loginError"));
		events.clear();
		setDeviceId("device-1");
		// A key that differs from the server's must fail too, with exactly one error event and
		// nothing else.
		FCCommonData.appKey = "not-the-key";
		login.findViewById(R.id.Local_Login).performClick();
		assertEquals("loginError:LOCAL_LOGIN_FAIL", await("loginError"));
		assertEquals(1, events.size());
		events.clear();
		FCCommonData.appKey = "key1";
		// With the URL pointed at /down, login must fail with a message that only needs to start
		// with login verify failed.
		CommonData.url = server.url() + "/down";
		login.findViewById(R.id.Local_Login).performClick();
		assertTrue(await("loginError").startsWith("loginError:login verify failed"));
		// Reopening the login screen after the failure must add no event, so the failed attempt
		// left no logged-in state.
		loginScreen();
		assertEquals(1, events.size());
	}

	@Test
	public void memberCenterShowsRoleAndBoundChannels() throws Exception {
		connection.memberCenter(game);
		// Before any login the member center starts no screen.
		assertNull(started());
		OverseasFCConnection.googleconnection.login(game);
		// -1 is Activity.RESULT_OK and 10003 is the sign-in request code GoogleTest also uses.
		connection.onActivityResult(game, 10003, -1, googleAccount("Gina"));
		await("login:");
		UserSession.instance().getRoleInfo().setRoleId("role-7");
		OverseasFCContainerActivity center = memberCenter();
		assertEquals("role-7", ((TextView) center.findViewById(R.id.User_Id)).getText().toString());
		// After a Google login the Google bind button has no listener and shows the pressed
		// drawable, while the Facebook bind stays clickable.
		assertFalse(center.findViewById(R.id.Google_Bind).hasOnClickListeners());
		assertEquals(R.drawable.fc_btn_front_gologin_pressed, shadowOf(center.findViewById(R.id.Google_Bind).getBackground()).getCreatedFromResId());
		assertTrue(center.findViewById(R.id.Facebook_Bind).hasOnClickListeners());
	}

	@Test
	public void communityAndFanPageOpenInWebView() throws Exception {
		guestLogin();
		OverseasFCContainerActivity center = memberCenter();
		center.findViewById(R.id.Community).performClick();
		// The WebView is expected as the first child of the content root, loaded with the first
		// URL of sdkParams entry 30.
		ViewGroup screen = open(FCWebViewActivity.class).findViewById(android.R.id.content);
		assertEquals("https://community.example", shadowOf((WebView) screen.getChildAt(0)).getLastLoadedUrl());
		center.findViewById(R.id.FanPage).performClick();
		// The fan page is checked only through the url extra of the next started intent, not by
		// opening its screen.
		assertEquals("https://fanpage.example", started().getStringExtra("url"));
	}

	@Test
	public void sendMailOpensMailAppWithType() throws Exception {
		guestLogin();
		memberCenter().findViewById(R.id.SendMail).performClick();
		ListView types = open(OverseasFCSelectTypeActivity.class).getListView();
		// List position 1 is expected to become the mail subject Payment.
		types.performItemClick(null, 1, 1);
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@platform.example", mail.getDataString());
		assertEquals("Payment", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void logoutDialogConfirmsOrKeepsSession() throws Exception {
		guestLogin();
		OverseasFCContainerActivity center = memberCenter();
		center.findViewById(R.id.Logout).performClick();
		// The negative button must leave the session logged in.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(OverseasFCConnection.isLogined);
		center.findViewById(R.id.Logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("logout");
		assertFalse(OverseasFCConnection.isLogined);
		// Confirming logout also finishes the member center screen.
		assertTrue(center.isFinishing());
	}
}
