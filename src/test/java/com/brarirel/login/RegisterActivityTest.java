/*
 * Checks registration from the login screen. A successful sign-up closes the form and opens login
 * with the new address and password filled in. The local checks on the form give their messages at
 * once. A taken address is refused by the server. An open_id extra in the intent switches the
 * screen to binding, which saves the account and keeps the screen open.
 */
package com.brarirel.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarirel.AppTest;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.brarirel.padbook.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.brarirel.login.LoginActivityTest.call;
import static com.brarirel.login.LoginActivityTest.latestMessage;
import static com.brarirel.login.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register from the login screen; then login opens with the new credentials. */
public class RegisterActivityTest extends AppTest {
	/**
	 * The email address goes into the field with id editText_OldPwd, the second field of this
	 * form.
	 */
	static void submit(RegisterActivity register, String name, String email, String password, String again) {
		((EditText) register.findViewById(R.id.editText_LoginName)).setText(name);
		((EditText) register.findViewById(R.id.editText_OldPwd)).setText(email);
		((EditText) register.findViewById(R.id.editText_password)).setText(password);
		((EditText) register.findViewById(R.id.editText_repassword)).setText(again);
		register.findViewById(R.id.button_submit).performClick();
	}

	@Test
	public void registeringOpensLoginWithTheNewCredentials() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.button5).performClick();
		RegisterActivity register = open(login, RegisterActivity.class);
		submit(register, "Reader", "new@mail.com", "secret", "secret");
		// The screen finishes only after the server accepts the registration. Login is then the
		// activity it started.
		waitFor(register::isFinishing);

		LoginActivity next = open(register, LoginActivity.class);
		assertEquals("new@mail.com", ((EditText) next.findViewById(R.id.editText_loginName)).getText().toString());
		assertEquals("secret", ((EditText) next.findViewById(R.id.editText_password)).getText().toString());
		// textView1 on the new login screen must be visible after coming from registration.
		assertEquals(View.VISIBLE, next.findViewById(R.id.textView1).getVisibility());
		assertTrue(call(cb -> ServerApi.getInstance().login("new@mail.com", "secret", cb)).contains("\"Reader\""));
	}

	@Test
	public void registerChecksTakenIdAndBindingByOpenId() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// These three checks are local and their messages are read without waiting.
		submit(register, "Reader", "", "secret", "secret");
		assertEquals("请填写完整!", latestMessage());
		submit(register, "Reader", "new.mail.com", "secret", "secret");
		assertEquals("无效的Email地址,请重新输入!", latestMessage());
		submit(register, "Reader", "new@mail.com", "secret", "other");
		assertEquals("两次输入的密码不一致!", latestMessage());
		// Registers the address first so the next submit must fail as already used.
		call(cb -> ServerApi.getInstance().register("new@mail.com", "x", "Other", null, cb));
		submit(register, "Reader", "new@mail.com", "secret", "secret");
		waitFor(() -> latestMessage().startsWith("注册失败:\n登录名(Email地址)已被使用"));

		// An open_id extra makes the same form bind an account. It saves the account and stays
		// open rather than finishing.
		Intent bind = new Intent().putExtra("open_id", "QQ-4711");
		RegisterActivity binding = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
		submit(binding, "Bound", "bound@mail.com", "secret", "secret");
		waitFor(() -> latestMessage().startsWith("恭喜您,账号绑定成功!"));
		assertTrue(StorageUtils.getSavedAccount() != null);
		assertTrue(!binding.isFinishing());

		// The first screen, still open, now registers an address with a subdomain and must finish.
		submit(register, "Reader", "new.reader@my-mail.example.org", "secret", "secret");
		waitFor(register::isFinishing);
	}
}
