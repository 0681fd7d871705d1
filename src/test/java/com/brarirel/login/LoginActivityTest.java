/*
 * Checks login from the account menu and the session being restored on the next start. It also
 * exports the helpers the other login and account tests use. call() sends one ServerApi request
 * and runs the main looper until its callback answers. signIn() registers and logs in directly
 * through the API. open() checks the next started activity and builds it from that intent.
 */
package com.brarirel.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarirel.AppTest;
import com.brarirel.padbook.ApiCallback;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.brarirel.pdf.reader.DataHelper;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login from the account menu; the session is restored on the next start. */
public class LoginActivityTest extends AppTest {
	/**
	 * Clears the session so a login never leaks into the next test.
	 */
	@After
	public void endSession() {
		UserSession.clearAccount();
	}

	/** Calls the server through the app's ServerApi and waits for its reply ("FAILURE" on a network failure). */
	static String call(java.util.function.Consumer<ApiCallback> request) throws InterruptedException {
		// Stays null until a callback fires, so waitFor keeps running the looper. After about 10
		// seconds (400 rounds of 25 ms) it fails with an AssertionError.
		final String[] reply = new String[1];
		request.accept(new ApiCallback() {
			public void onSuccess(String text) { reply[0] = text; }
			public void onFailure() { reply[0] = "FAILURE"; }
		});
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** Registers an account on the server and logs it in (session cookie and UserSession). */
	static AccountInfo signIn(String email, String password) throws Exception {
		// The register reply is ignored, so signing in with an address already registered still
		// logs in.
		call(cb -> ServerApi.getInstance().register(email, password, "nick", null, cb));
		AccountInfo account = DataHelper.parseAccount(call(cb -> ServerApi.getInstance().login(email, password, cb)));
		UserSession.setAccount(account);
		return account;
	}

	static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives "" when no dialog exists, so equals() checks can be polled before any dialog
		// appears.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the captured intent keeps its extras, such as the data or the login fields
		// passed by the caller.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Follows the app's path: home, account menu, account centre, login menu.
	 */
	static LoginActivity openLogin() {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_account));
		AccountActivity account = open(home, AccountActivity.class);
		account.onOptionsItemSelected(new RoboMenuItem(R.id.menu_login));
		return open(account, LoginActivity.class);
	}

	static void fill(LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.editText_loginName)).setText(email);
		((EditText) login.findViewById(R.id.editText_password)).setText(password);
		// button2 submits the form.
		login.findViewById(R.id.button2).performClick();
	}

	@Test
	public void loginSavesTheAccountAndTheNextStartRestoresIt() throws Exception {
		call(cb -> ServerApi.getInstance().register("reader@mail.com", "secret", "Reader", null, cb));
		LoginActivity login = openLogin();
		((CheckBox) login.findViewById(R.id.checkBox2)).setChecked(true);
		fill(login, "reader@mail.com", "secret");
		waitFor(() -> latestMessage().equals("登录成功!"));
		assertEquals("Reader", UserSession.getInstance().getNickName());

		// Only what the app saved to storage survives. The restarted home screen must restore the
		// user id, and a new login screen must prefill the password.
		UserSession.clearAccount(); // the process ends
		Robolectric.buildActivity(PadHomeActivity.class).setup();
		assertEquals("reader@mail.com", UserSession.getInstance().getUserId());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("secret", ((EditText) again.findViewById(R.id.editText_password)).getText().toString());
	}

	@Test
	public void loginChecksAndForgotPasswordReplies() throws Exception {
		call(cb -> ServerApi.getInstance().register("reader@mail.com", "secret", "Reader", null, cb));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Order matters: an empty field is rejected first, then an address that is not registered,
		// then a malformed address, then a wrong password.
		fill(login, "", "secret");
		waitFor(() -> latestMessage().equals("请填写完整!"));
		fill(login, "no.body@my-mail.example.COM", "secret");
		waitFor(() -> latestMessage().equals("登录失败,请检查您的用户名和密码!"));
		fill(login, "reader-at-mail", "secret");
		waitFor(() -> latestMessage().equals("无效的Email地址,请重新输入!"));
		fill(login, "reader@mail.com", "wrong");
		waitFor(() -> latestMessage().equals("登录失败,请检查您的用户名和密码!"));
		assertTrue(!UserSession.isLoggedIn());

		// Each case opens the forgot-password dialog afresh: a blank address, a registered one,
		// and an unregistered one, each with its expected reply.
		for (String[] c : new String[][] { { " ", "请输入您注册的Email地址!" }, { "reader@mail.com", "密码已经发送到您注册的邮箱中." },
				{ "nobody@mail.com", "邮箱地址无效" } }) {
			login.findViewById(R.id.button4).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.editText_loginName)).setText(c[0]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(() -> latestMessage().equals(c[1]));
		}
	}
}
