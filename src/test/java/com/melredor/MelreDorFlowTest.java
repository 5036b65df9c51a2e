/*
 * Robolectric tests that drive the login screen end to end against a local test server and check
 * the Unity message log. setUp starts the server with one account, and tearDown stops it. Each
 * test relaunches the game through GameHarness.launch, which resets the SDK singletons. The
 * helpers must run in order: openLogin sets game, and shownLogin reads it to find the Login
 * activity that the game started.
 */
package com.melredor;

import static com.obmelor.fswy.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.melredor.sdk.MLSDK;
import com.obmelor.fswy.GameMainActivity;
import com.standin.StandInServer;
import com.syvador.account.Login;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MelreDorFlowTest {
	private StandInServer server;
	private GameMainActivity game;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		server.addAccount("alice", "pw123");
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	private Login shownLogin() {
		// Robolectric only records started activities. Idling runs the work the game posted; then
		// the intent is checked, and its Login activity is built through its full lifecycle.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Login.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Login.class, intent).setup().get();
	}

	private Login openLogin() throws Exception {
		game = launch(true);
		game.showLoginView();
		return shownLogin();
	}

	private JSONObject loginAs(Login login, String name, String pw) throws Exception {
		// unityValue reads the whole log, so clearing it first keeps an earlier login's
		// OnloginOnFinish from ending the wait below at once.
		ShadowLog.clear();
		tapLogin(login, name, pw);
		waitFor("OnloginOnFinish", () -> unityGot("OnloginOnFinish"));
		assertTrue(login.isFinishing());
		return new JSONObject(unityValue("OnloginOnFinish"));
	}

	@Test
	public void loginReachesGame() throws Exception {
		JSONObject finish = loginAs(openLogin(), "alice", "pw123");
		for (String key : new String[] {"uid", "usertoken", "timestamp", "guid", "ctext"})
			assertTrue(key, finish.has(key));
		// Unity gets the SDK's current channel id with an ml| prefix.
		assertEquals("ml|" + TaldaLiaSDK.getInstance().getCurrChannelId(), finish.getString("channelID"));
		assertEquals("changeAccount=1|userCenter=0|charge_callback_url_type=2", unityValue("OnLoginOtherInfo"));
		// The uid sent to Unity matches the SDK's stored login token.
		assertEquals(TaldaLiaSDK.getInstance().getUToken().getUID(), finish.getInt("uid"));
		game.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MLSDK.getInstance().getUserName());
	}

	@Test
	public void wrongOrEmptyPasswordReachesNothing() throws Exception {
		Login login = openLogin();
		tapLogin(login, "alice", "");
		// settle lets queued work run before the toasts are counted; an empty password yields
		// exactly one toast.
		settle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		tapLogin(login, "alice", "bad");
		// The wrong-password text arrives only after an asynchronous answer, so this step waits
		// instead of settling.
		waitFor("server msg", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertFalse(unityGot("OnloginOnFinish"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void switchAccountCentreAndExit() throws Exception {
		server.addAccount("bob", "pw456");
		int alice = loginAs(openLogin(), "alice", "pw123").getInt("uid");
		// ChangeAccount must report OnSwitchAccount and start a new Login activity, which
		// shownLogin then picks up.
		game.ChangeAccount();
		waitFor("OnSwitchAccount", () -> unityGot("OnSwitchAccount"));
		int bob = loginAs(shownLogin(), "bob", "pw456").getInt("uid");
		assertNotEquals(alice, bob);
		assertEquals(bob, TaldaLiaSDK.getInstance().getUToken().getUID());

		game.Usercenter();
		// The account centre dialog names the logged-in account, and its positive button logs out.
		AlertDialog centre = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(centre).getMessage().toString().contains("bob"));
		centre.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("TaldaLiaSDK_GameMainActivity").stream().anyMatch(item -> item.msg.equals("onLogout")));
		assertNull(MLSDK.getInstance().getUserName());
		game.Usercenter();
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("bob"));

		// The negative button of the first exit dialog keeps the game running. The back button
		// opens the dialog again, and its positive button finishes the activity.
		game.exit();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		game.OnBackButtonClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
