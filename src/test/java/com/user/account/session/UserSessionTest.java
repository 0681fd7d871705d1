package com.user.account.session;

import android.content.Context;

import com.brarirel.AppTest;
import com.brarirel.padbook.PadHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The saved account: a damaged value gives no session on the next start (the round trip is in LoginActivityTest). */
public class UserSessionTest extends AppTest {
	@Test
	public void aDamagedSavedAccountGivesNoSession() throws Exception {
		com.brarirel.login.AccountInfo account = new com.brarirel.login.AccountInfo();
		account.setEmail("reader@mail.com");
		UserSession.setAccount(account);
		RuntimeEnvironment.getApplication().getSharedPreferences("XRS_USER_PREFERENCES", Context.MODE_PRIVATE).edit()
				.putString("XRS_USER_ACCOUNT", "bm90IGFuIGFjY291bnQ=").commit();
		Robolectric.buildActivity(PadHomeActivity.class).setup();
		assertTrue(!UserSession.isLoggedIn());
	}
}
