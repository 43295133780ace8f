/*
 * Drives Facebook login, binding and sharing through the SDK's own screens and checks the events
 * GameTest records and the accounts the server holds. Login and bind clicks make the SDK start
 * FBLoginActivity, and facebookAnswers completes that pending request with a prepared result
 * intent. Share dialogs are answered instead by passing request codes 7002 or 7003 straight to
 * connection.onActivityResult. Each share or login step must happen in the order written, because
 * started() and events are read one after another.
 */
package com.galtalix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.share.FCShareInfo;
import com.galtalix.platform.overseasfc.R;

import org.junit.Test;

public class FacebookTest extends GameTest {

	/**
	 * The click makes the SDK start FBLoginActivity as the next activity, which facebookAnswers
	 * then opens and feeds with resultCode and answer.
	 */
	private void facebookLogin(int resultCode, Intent answer) {
		loginScreen().findViewById(R.id.Facebook_Login).performClick();
		facebookAnswers(resultCode, answer);
	}

	@Test
	public void facebookLoginThenLogout() throws Exception {
		facebookLogin(Activity.RESULT_OK, facebookAccount("fb-1"));
		// Events read login:userId:ext, so this expects user id 10001 with ext 16, and the server
		// must key the new account by 16 plus the Facebook user id.
		assertEquals("login:10001:16", await("login:"));
		assertEquals("10001", server.accounts.get("16:fb-1"));
		FCManager.logout(game, "");
		await("logout");
	}

	@Test
	public void facebookLoginCancelReachesLoginEvent() throws Exception {
		// A cancelled Facebook result must reach the game as the plain loginCancel event, not as a
		// login error.
		facebookLogin(Activity.RESULT_CANCELED, new Intent());
		await("loginCancel");
	}

	@Test
	public void bindFacebookLinksAccountToGuest() throws Exception {
		String userId = guestLogin();
		memberCenter().findViewById(R.id.Facebook_Bind).performClick();
		facebookAnswers(Activity.RESULT_OK, facebookAccount("fb-2"));
		assertEquals("bind:fb-2", await("bind"));
		// The Facebook id must map to the guest's existing user id rather than to a newly created
		// user.
		assertEquals(userId, server.accounts.get("16:fb-2"));
	}

	@Test
	public void shareLikePhotoLinkAndInvite() throws Exception {
		// The fan page link is given both here and in sdkParams entry 30 in GameTest, so the
		// object_id check holds whichever of the two TYPE_LIKE reads.
		connection.share(game, info("TYPE_INIT", "https://fanpage.example"));
		connection.share(game, info("TYPE_LIKE", null));
		assertEquals("https://fanpage.example", started().getStringExtra("object_id"));
		FCShareInfo photo = info("TYPE_IMAGE_ONLY", null);
		photo.setImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		connection.share(game, photo);
		assertEquals("photos:1", started().getStringExtra("content"));
		connection.onActivityResult(game, 7002, Activity.RESULT_OK, new Intent());
		// After init, like, photo and the OK result together, exactly one share event has been
		// recorded.
		assertEquals("[share]", events.toString());
		connection.share(game, info("TYPE_SHARE", "https://game.example"));
		assertTrue(started().getStringExtra("content").contains("https://game.example"));
		connection.onActivityResult(game, 7002, Activity.RESULT_CANCELED, new Intent());
		FCShareInfo invite = info("TYPE_INVITE", "Come play");
		invite.setToUser("f1");
		connection.share(game, invite);
		assertTrue(started().getStringExtra("content").contains("f1"));
		// A RESULT_OK answer to request code 7003 that carries an error extra must turn into
		// shareError with that message, not into share.
		connection.onActivityResult(game, 7003, Activity.RESULT_OK, new Intent().putExtra("error", "no such friend"));
		assertEquals("[share, shareCancel, shareError:no such friend]", events.toString());
	}

	@Test
	public void friendListIsKeptOnlyWhenRefreshed() throws Exception {
		FCShareInfo list = info("TYPE_GET_FREIEND_LIST", null);
		connection.share(game, list);
		assertEquals("[share]", events.toString());
		// Without a Facebook login, the request still reports share but leaves the friend list
		// null.
		assertNull(list.getFriends());
		facebookLogin(Activity.RESULT_OK, facebookAccount("fb-3"));
		await("login:");
		events.clear();
		// The same info object is sent again with needRefresh set; the friends then come from
		// facebookAccount's friends extra, whose second entry is Bo.
		list.setNeedRefresh(true);
		connection.share(game, list);
		await("share");
		assertEquals("Bo", list.getFriends().getJSONObject(1).getString("name"));
	}

	/**
	 * The one string is used as both link and text, so it reaches whichever field a share type
	 * reads; passing null sets both to null.
	 */
	private static FCShareInfo info(String type, String text) {
		FCShareInfo info = new FCShareInfo(type);
		info.setLink(text);
		info.setText(text);
		return info;
	}
}
