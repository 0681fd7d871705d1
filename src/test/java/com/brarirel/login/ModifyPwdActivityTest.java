package com.brarirel.login;

import android.widget.EditText;

import com.brarirel.AppTest;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.brarirel.standin.server.StandInServer;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import static com.brarirel.login.LoginActivityTest.call;
import static com.brarirel.login.LoginActivityTest.latestMessage;
import static com.brarirel.login.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Modify the password from the account menu. */
public class ModifyPwdActivityTest extends AppTest {
	@After
	public void endSession() {
		UserSession.clearAccount();
	}

	/**
	 * The three fields are the old password, the new one and its repeat. button_submit sends them.
	 */
	static void submit(ModifyPwdActivity modify, String old, String password, String again) {
		((EditText) modify.findViewById(R.id.editText_OldPwd)).setText(old);
		((EditText) modify.findViewById(R.id.editText_password)).setText(password);
		((EditText) modify.findViewById(R.id.editText_repassword)).setText(again);
		modify.findViewById(R.id.button_submit).performClick();
	}

	@Test
	public void modifyPasswordMismatchSuccessAndExpiredLogin() throws Exception {
		LoginActivityTest.signIn("reader@mail.com", "secret");
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_account));
		AccountActivity account = open(home, AccountActivity.class);
		account.onOptionsItemSelected(new RoboMenuItem(R.id.menu_modify_pwd));
		ModifyPwdActivity modify = open(account, ModifyPwdActivity.class);
		assertEquals("reader@mail.com", ((EditText) modify.findViewById(R.id.editText_LoginName)).getText().toString());

		// The mismatch is caught locally, so the message is checked at once without waiting.
		submit(modify, "secret", "better", "bettor");
		assertEquals("两次输入的新密码不一致!", latestMessage());
		submit(modify, "secret", "better", "better");
		waitFor(() -> latestMessage().equals("密码修改成功,请牢记您的新密码!"));
		// A successful login reply begins with "{", which the test treats as the sign of success.
		assertTrue(call(cb -> ServerApi.getInstance().login("reader@mail.com", "better", cb)).startsWith("{"));

		// The test then expects the login-expired message and a logged-out session, so after this
		// restart the server no longer accepts the session.
		StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), new File("target/standin-server"));
		submit(modify, "better", "best", "best");
		waitFor(() -> latestMessage().equals("登录已失效:您需要重新登录!"));
		assertTrue(!UserSession.isLoggedIn());
	}
}
