/*
 * Gives every test a fresh platform server, resets the static SDK configuration and login flags
 * that would otherwise carry over from the previous test, and builds a Robolectric activity as the
 * game before running init. Listeners for login, logout, bind, share and pay are registered once
 * per JVM and append strings to one static events list. Tests drive the SDK through helpers that
 * open whichever activity it started last (loginScreen, memberCenter, facebookAnswers). They then
 * read results with await, which runs the main looper until a matching event appears.
 */
package com.galtalix.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.connection.PlatformConnection;
import com.galtalix.platform.core.event.BindEvent;
import com.galtalix.platform.core.event.LoginEvent;
import com.galtalix.platform.core.event.LogoutEvent;
import com.galtalix.platform.core.event.PayEvent;
import com.galtalix.platform.core.event.ShareEvent;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.fb.FBLoginActivity;
import com.galtalix.platform.google.GoogleConnection;
import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.OverseasFCConnection;
import com.galtalix.platform.overseasfc.R;
import com.galtalix.platform.overseasfc.activity.OverseasFCContainerActivity;
import com.galtalix.platform.overseasfc.activity.OverseasFCLoginActivity;
import com.galtalix.platform.server.PlatformServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game that configures and inits the SDK against a fresh platform server stand-in, and records
 * every event the SDK sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * A copy-on-write list lets await iterate it while listeners, possibly on another thread, add
	 * events; it is static because the listeners that fill it are registered only once.
	 */
	static final List<String> events = new CopyOnWriteArrayList<>();
	/**
	 * The SDK's event registries are static, so this flag keeps repeated setups from adding
	 * another set of listeners; each setup clears events instead.
	 */
	private static boolean listening;
	PlatformServer server;
	Activity game;
	OverseasFCConnection connection;
	String initResult;

	@Before
	public void startGame() throws Exception {
		server = PlatformServer.start(0, "app1", "key1");
		CommonData.url = server.url();
		// Entry 0 must hold the same app id and key the server was started with; OverseasTest
		// breaks the key through FCCommonData.appKey to make a guest login fail.
		CommonData.sdkParams.put(0, new String[] {"app1", "key1"});
		CommonData.sdkParams.put(17, new String[] {"billingKey", "serverClientId"});
		// OverseasTest expects the first URL behind the community button and the second behind the
		// fan page button.
		CommonData.sdkParams.put(30, new String[] {"https://community.example", "https://fanpage.example"});
		setDeviceId("device-1");
		// These flags are static and survive between tests, so every setup clears the login state,
		// allows both binds again and empties the login method.
		OverseasFCConnection.isLogined = GoogleConnection.isLogined = OverseasFCConnection.facebookconnection.isLogined = false;
		OverseasFCConnection.bindGoogleable = OverseasFCConnection.bindFacebookable = true;
		OverseasFCConnection.loginMethod = "";
		// UserSession is a shared instance, so its ext is cleared here rather than left from the
		// previous test.
		UserSession.instance().setExt("");
		events.clear();
		listen();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// an installed app is signed, as FBLoginActivity expects
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures = new Signature[] {new Signature("0102")};
		connection = new OverseasFCConnection();
		// The callback's answer is captured synchronously; initResult stays null if FCManager.init
		// has not called the callback before it returns.
		initResult = init(connection);
		FCCommonData.url = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	String init(PlatformConnection platformConnection) {
		// A one-element array lets the anonymous callback store the answer in a local the method
		// can still return.
		final String[] result = new String[1];
		FCManager.init(game, platformConnection, new PlatformConnection.ConnInitCallback() {
			public void onSuccess() {
				result[0] = "success";
			}

			public void onError(String error) {
				result[0] = error;
			}
		});
		return result[0];
	}

	void setDeviceId(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** Waits for the first event that starts with prefix, running the UI thread meanwhile. */
	static String await(String prefix) throws InterruptedException {
		// Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
		// all. It returns the first matching event in list order, even an old one, which is why
		// tests clear events before waiting again.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String event : events) {
				if (event.startsWith(prefix)) {
					return event;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no " + prefix + " in " + events);
	}

	/** The next activity that the app started. */
	static Intent started() {
		// Idling first lets posted work start its activity; getNextStartedActivity removes the
		// intent it returns, so successive calls give successive activities and null once none is
		// left.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type) {
		// Builds the screen from the intent the app just started, so it receives the extras the
		// SDK put there.
		return Robolectric.buildActivity(type, started()).setup().get();
	}

	OverseasFCLoginActivity loginScreen() {
		// connection.login must start OverseasFCLoginActivity as the next activity, since open
		// builds the requested class from whatever intent comes next.
		connection.login(game);
		return open(OverseasFCLoginActivity.class);
	}

	/** Returns the platform user id. */
	String guestLogin() throws InterruptedException {
		loginScreen().findViewById(R.id.Local_Login).performClick();
		// Events read login:userId:ext, so element 1 of the split is the user id; this throws if
		// no login arrives within await's limit.
		return await("login:").split(":")[1];
	}

	OverseasFCContainerActivity memberCenter() {
		connection.memberCenter(game);
		return open(OverseasFCContainerActivity.class);
	}

	/** Answers the Facebook login that FBLoginActivity, started next, asks for. */
	static void facebookAnswers(int resultCode, Intent answer) {
		FBLoginActivity login = open(FBLoginActivity.class);
		// Takes the request that FBLoginActivity started for a result and delivers resultCode and
		// answer to it as that request's result.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, resultCode, answer);
	}

	static Intent facebookAccount(String id) {
		// FacebookTest checks user_id through the server's 16:id account and the friends JSON
		// through the friend list, where index 1 is Bo.
		return new Intent().putExtra("user_id", id).putExtra("access_token", "token-" + id).putExtra("app_id", "fbApp")
				.putExtra("name", "Fay").putExtra("friends", "[{\"id\":\"f1\",\"name\":\"Ann\"},{\"id\":\"f2\",\"name\":\"Bo\"}]");
	}

	static Intent googleAccount(String name) {
		// The id is g- plus the name, yet GoogleTest expects the server to key the bound account
		// by the display name, as in 17:Gus.
		return new Intent().putExtra("id", "g-" + name).putExtra("displayName", name).putExtra("idToken", "idToken-" + name);
	}

	private static void listen() {
		if (listening) {
			return;
		}
		listening = true;
		// Each callback becomes one string: login:userId:ext, bind:account or
		// pay:gameOrder:sdkOrder. Failures become loginError, bindError, shareError and payError,
		// each followed by its message, and cancels become loginCancel, bindCancel and
		// shareCancel.
		LoginEvent.add(new LoginEvent.LoginListener() {
			public void onLoginSuccess(LoginInfo info) {
				events.add("login:" + info.getUserId() + ":" + info.getExt());
			}

			public void onLoginError(String error) {
				events.add("loginError:" + error);
			}

			public void onLoginCancle() {
				events.add("loginCancel");
			}
		});
		LogoutEvent.add(new LogoutEvent.LogoutListener() {
			public void onLogoutSuccess() {
				events.add("logout");
			}
		});
		BindEvent.add(new BindEvent.BindListener() {
			public void onBindSuccess(String account) {
				events.add("bind:" + account);
			}

			public void onBindError(String error) {
				events.add("bindError:" + error);
			}

			public void onBindCancle() {
				events.add("bindCancel");
			}
		});
		ShareEvent.add(new ShareEvent.ShareListener() {
			public void onShareSuccess() {
				events.add("share");
			}

			public void onShareError(String error) {
				events.add("shareError:" + error);
			}

			public void onShareCancle() {
				events.add("shareCancel");
			}
		});
		PayEvent.add(new PayEvent.PayListener() {
			public void onPaySuccess(String gameOrderNO, String sdkOrderNO) {
				events.add("pay:" + gameOrderNO + ":" + sdkOrderNO);
			}

			public void onPayError(String gameOrderNO, String error) {
				events.add("payError:" + gameOrderNO + ":" + error);
			}
		});
	}
}
