/*
 * JUnit checks of SDK setup and login verification, run on fixtures inherited from GameTest such
 * as initResult, connection, server and events.
 */
package com.galtalix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtalix.platform.core.connection.PlatformConnection;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.OverseasFCConnection;

import java.lang.reflect.Field;

import org.junit.Test;

public class CoreTest extends GameTest {

	@Test
	public void initSetsUpGuestGoogleAndFacebook() {
		assertEquals("success", initResult);
		assertEquals("app1", FCCommonData.appId);
		assertEquals("device-1", FCCommonData.uniqueKey);
		assertEquals("https://fanpage.example", OverseasFCConnection.FanPage_URL);
		assertEquals(16, OverseasFCConnection.facebookconnection.getId());
		// A second init must still leave FCCommonData.url pointing at an https address.
		init(connection);
		assertTrue(FCCommonData.url.startsWith("https://"));
	}

	@Test
	public void initWithoutAppKeyReportsFc() throws Exception {
		// as at a game's first init: nothing set up yet
		for (String part : new String[] {"fcisInit", "goisInit", "fbisInit"}) {
			Field field = OverseasFCConnection.class.getDeclaredField(part);
			field.setAccessible(true);
			field.set(null, false);
		}
		// Id 0 gets an app id but an empty app key, which init must report with fc false.
		CommonData.sdkParams.put(0, new String[] {"app1", ""});
		assertTrue(init(new OverseasFCConnection()).startsWith("init error : {fc:false"));
	}

	@Test
	public void loginVerifyReportsRefusalAndUnreachableServer() throws Exception {
		verify("900001", "not-a-session");
		// A refusal reaches onError with the server's msg text, the path taken when res is not 1.
		assertEquals("verify:session invalid", await("verify"));
		events.clear();
		// With the server stopped the post fails, so the error comes from the catch and carries
		// the login verify failed prefix.
		server.stop();
		verify("900001", "not-a-session");
		assertTrue(await("verify").startsWith("verify:login verify failed"));
	}

	private void verify(String account, String token) {
		connection.loginVerify(game, "app1", account, token, "", "", 0, "", new PlatformConnection.LoginVerifyCallback() {
			public void onSuccess(LoginInfo loginInfo) {
				events.add("verified");
			}

			public void onError(String error) {
				events.add("verify:" + error);
			}

			public void onCancle() {
			}
		});
	}
}
