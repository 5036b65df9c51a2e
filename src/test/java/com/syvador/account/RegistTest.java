package com.syvador.account;

import static com.obmelor.fswy.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.obmelor.fswy.GameMainActivity;
import com.standin.StandInServer;
import com.syvador.utils.ResourceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {
	private static final String PHONE = "13800000001";
	private StandInServer server;
	private GameMainActivity game;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		game = launch(true);
		game.showLoginView();
		settle();
		// getNextStartedActivity removes the intent it returns, so this check also empties the
		// game's queue.
		assertEquals(Login.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String text(String name) {
		// Looks a string up by name, so text("ml_tt_login_12") resolves "R.string.ml_tt_login_12"
		// and the expected toasts follow the app's resources.
		return game.getString(ResourceHelper.getIdentifier(game, "R.string." + name));
	}

	private void waitToast(String msg) throws Exception {
		waitFor(msg, () -> msg.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for Login started by screen with the account, then lets it log in. */
	private void loginStarted(Activity screen, String user, String pw) throws Exception {
		// The one-element array lets the lambda keep the intent, because the call that finds it
		// also removes it from the queue.
		Intent[] login = new Intent[1];
		waitFor("Login", () -> (login[0] = shadowOf(screen).getNextStartedActivity()) != null);
		assertEquals(Login.class.getName(), login[0].getComponent().getClassName());
		assertEquals(user, login[0].getStringExtra("username"));
		assertEquals(pw, login[0].getStringExtra("password"));
		assertTrue(server.hasAccount(user));
		Robolectric.buildActivity(Login.class, login[0]).setup();
		waitFor("OnloginOnFinish", () -> unityGot("OnloginOnFinish"));
	}

	@Test
	public void phoneRegistrationWithCodeCountdownAndResume() throws Exception {
		ActivityController<AccountRegist> first = Robolectric.buildActivity(AccountRegist.class).setup();
		AccountRegist reg = first.get();
		reg.vcodeButton.performClick();
		waitToast(text("ml_tt_login_12"));
		reg.accountNameEdit.setText(PHONE);
		reg.vcodeButton.performClick();
		String sixty = String.format(text("ml_tt_left_times"), 60);
		waitFor("60", () -> sixty.equals(reg.vcodeButton.getText().toString()));
		waitFor("code", () -> server.getVcode(PHONE) != null);
		String code = server.getVcode(PHONE);
		// The server makes a new code for every /ml/vcode request, so an unchanged code shows that
		// a click during the countdown sent no request.
		reg.vcodeButton.performClick();
		settle();
		assertEquals(code, server.getVcode(PHONE));
		// a refused code request shows the server's msg and keeps the countdown
		reg.handler.obtainMessage(AccountRegistHandler.VCODE_RESULT, "{\"result\":429,\"msg\":\"请求过于频繁\"}").sendToTarget();
		waitToast("请求过于频繁");

		// closed mid-countdown, opened again: the countdown goes on
		first.pause().stop().destroy();
		ActivityController<AccountRegist> second = Robolectric.buildActivity(AccountRegist.class).setup();
		AccountRegist again = second.get();
		assertTrue(again.vcodeCounting);
		// Accepts 50 to 60 seconds left, so time passing between the two screens does not break
		// the check.
		waitFor("resumed", () -> again.vcodeButton.getText().toString().matches("(5\\d|60)秒后重试"));

		again.accountNameEdit.setText(PHONE);
		again.passwordEdit.setText("pw1");
		again.vcodeEdit.setText("x");
		again.regButton.performClick();
		waitToast("验证码错误");
		again.vcodeEdit.setText(code);
		again.regButton.performClick();
		loginStarted(again, PHONE, "pw1");
		assertTrue(again.isFinishing());
		second.pause().stop().destroy();
	}

	@Test
	public void agreementCheckAndBackKey() throws Exception {
		AccountRegist reg = Robolectric.buildActivity(AccountRegist.class).setup().get();
		// The first click clears flag3 and shows ml_tt_check_1; the second click sets flag3 again
		// and shows ml_tt_check_2.
		reg.serviceCheckButton.performClick();
		assertFalse(reg.prefs.getBoolean("flag3", true));
		assertEquals(ResourceHelper.getIdentifier(reg, "R.drawable.ml_tt_check_1"),
				shadowOf(reg.serviceCheckButton.getBackground()).getCreatedFromResId());
		reg.accountNameEdit.setText(PHONE);
		reg.passwordEdit.setText("pw1");
		reg.vcodeEdit.setText("123456");
		// With the agreement unchecked, the register click shows sl_login_service_noageree_server
		// and no account reaches the server.
		reg.regButton.performClick();
		waitToast(text("sl_login_service_noageree_server"));
		settle();
		assertFalse(server.hasAccount(PHONE));
		reg.serviceCheckButton.performClick();
		assertTrue(reg.prefs.getBoolean("flag3", false));
		assertEquals(ResourceHelper.getIdentifier(reg, "R.drawable.ml_tt_check_2"),
				shadowOf(reg.serviceCheckButton.getBackground()).getCreatedFromResId());
		assertTrue(reg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void accountRegistrationWithGeneratedAccountAndDialog() throws Exception {
		GeneralRegist reg = Robolectric.buildActivity(GeneralRegist.class).setup().get();
		String name = reg.accountNameEdit.getText().toString();
		assertTrue(name.matches("[A-Z]\\d+"));
		assertTrue(reg.passwordEdit.getText().toString().matches("\\d{6}"));
		Thread.sleep(150);
		reg.autoCreateButton.performClick();
		assertNotEquals(name, reg.accountNameEdit.getText().toString());

		server.addAccount("K1", "pw");
		reg.accountNameEdit.setText("K1");
		reg.regButton.performClick();
		waitToast("账号已存在");

		reg.accountNameEdit.setText(name);
		// The server accepts any non-empty password, so a single space would have created the
		// account; hasAccount staying false shows the screen rejected it before sending.
		reg.passwordEdit.setText(" ");
		reg.regButton.performClick();
		waitToast(text("ml_tt_login_8"));
		settle();
		assertFalse(server.hasAccount(name));

		reg.autoCreateButton.performClick();
		String user = reg.accountNameEdit.getText().toString();
		String pw = reg.passwordEdit.getText().toString();
		reg.saveButton.performClick();
		loginStarted(reg, user, pw);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button1 is the dialog's positive button; pressing it closes the dialog and the screen
		// finishes.
		dialog.findViewById(android.R.id.button1).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertTrue(reg.isFinishing());
	}
}
