package com.brarirel.login;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirel.AppTest;
import com.brarirel.iads.AppConnect;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.brarirel.pdf.reader.DataHelper;
import com.brarirel.standin.server.StandInServer;
import com.brarirel.storage.BookSet;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static com.brarirel.login.LoginActivityTest.call;
import static com.brarirel.login.LoginActivityTest.latestMessage;
import static com.brarirel.login.LoginActivityTest.open;
import static com.brarirel.login.LoginActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account centre, logout, and moving local coins and sets to the account. */
public class AccountActivityTest extends AppTest {
	/**
	 * Shared with other tests so they sign in under the same address.
	 */
	static final String EMAIL = "reader@mail.com";

	/**
	 * Also cleared here so a logged-in session never reaches the next test's setup.
	 */
	@After
	public void endSession() {
		UserSession.clearAccount();
	}

	static PadHomeActivity start() {
		return Robolectric.buildActivity(PadHomeActivity.class).setup().get();
	}

	/**
	 * Selecting the account menu only queues a start intent. open() then checks it and builds
	 * AccountActivity from that intent.
	 */
	static AccountActivity openAccount(PadHomeActivity home) {
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_account));
		return open(home, AccountActivity.class);
	}

	/** Whether a dialog with this message was shown. */
	static boolean shown(String message) {
		// Searches every dialog shown so far, not only the latest, so a dialog opened afterwards
		// does not hide the one sought.
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) return true;
		return false;
	}

	static View page(AccountActivity account, int index, int id) {
		// Index selects the pager fragment. Each fragment must already have its view, or getView()
		// gives null.
		return account.pagerAdapter.getItem(index).getView().findViewById(id);
	}

	static String text(AccountActivity account, int index, int id) {
		return ((TextView) page(account, index, id)).getText().toString();
	}

	static String firstBook(AccountActivity account) {
		GridView grid = (GridView) page(account, 0, R.id.gridView1);
		// Returns "" when there is no adapter or it is empty, so waitFor can poll before the list
		// loads.
		return grid.getAdapter() == null || grid.getAdapter().getCount() == 0 ? "" : ((BookSet) grid.getAdapter().getItem(0)).getBookSetName();
	}

	@Test
	public void accountCentreShowsTheServersBooksPointsAndOrders() throws Exception {
		signIn(EMAIL, "secret");
		StandInServer.setPoints(EMAIL, 20);
		call(cb -> ServerApi.getInstance().buyBook(EMAIL, 201, 10, cb));
		call(cb -> ServerApi.getInstance().addPointsEx(EMAIL, 30, 3, "A-1", "2", cb));
		AccountActivity account = openAccount(start());
		// The expected balance of 40 fits 20 set, 10 passed to buyBook and 30 added (20 − 10 +
		// 30).
		waitFor(() -> firstBook(account).equals("基督山伯爵") && text(account, 1, R.id.textView2).equals("账户书币余额:40")
				&& text(account, 2, R.id.tv1).equals("共有1条记录"));
		assertEquals(3, account.getActionBar().getTabCount());
		ListView orders = (ListView) page(account, 2, R.id.listView1);
		assertEquals("A-1", ((com.brarirel.pay.OrderInfo) orders.getAdapter().getItem(0)).getOrderId());
	}

	@Test
	public void loggedOutTheCentreShowsLocalPurchasesAndTheOfferWall() throws Exception {
		PadHomeActivity home = start();
		// Logged out, the centre shows the local set and the offer wall's coins instead of server
		// data.
		BookDatabase.addBookset(101);
		AppConnect.awardPoints(home, 5);
		AccountActivity account = openAccount(home);
		waitFor(() -> firstBook(account).equals("简爱") && text(account, 1, R.id.textView2).equals("书币余额:5"));
		assertEquals("没有记录", text(account, 2, R.id.tv1));
		GridView packages = (GridView) page(account, 1, R.id.gridView1);
		assertEquals(account.getResources().getStringArray(R.array.cart_title_array).length, packages.getAdapter().getCount());

		// The first package tap must open the notice dialog before any purchase.
		packages.performItemClick(null, 0, 0);
		assertEquals("注意事项", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		page(account, 1, R.id.button_problem).performClick();
		assertEquals(account.getString(R.string.problem), latestMessage());
		// button1 reloads the balance: 5 + 2 = 7.
		AppConnect.awardPoints(account, 2);
		page(account, 1, R.id.button1).performClick();
		waitFor(() -> text(account, 1, R.id.textView2).equals("书币余额:7"));
	}

	@Test
	public void accountPagesMapTheServersReplies() throws Exception {
		signIn(EMAIL, "secret");
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		waitFor(() -> text(account, 2, R.id.tv1).equals("没有记录") && text(account, 1, R.id.textView2).equals("账户书币余额:0"));

		// With the server down, both refresh buttons must show their failure texts.
		StandInServer.stop();
		page(account, 2, R.id.button_refresh).performClick();
		page(account, 1, R.id.button1).performClick();
		waitFor(() -> text(account, 2, R.id.tv1).equals("查询失败") && text(account, 1, R.id.textView2).equals("账户书币余额:查询失败!"));

		// Afterwards the test expects the login-expired message and a logged-out session, so the
		// restarted server no longer accepts this login.
		StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), new File("target/standin-server"));
		page(account, 1, R.id.button1).performClick();
		waitFor(() -> latestMessage().equals("登录已失效:您需要重新登录!"));
		assertTrue(!UserSession.isLoggedIn());
	}

	@Test
	public void vipUsersSeeTheVipView() throws Exception {
		signIn(EMAIL, "secret");
		StandInServer.setVip(EMAIL, 1);
		// Logs in again after setVip so the session is built from a reply made after the change.
		UserSession.setAccount(DataHelper.parseAccount(call(cb -> ServerApi.getInstance().login(EMAIL, "secret", cb))));
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		// The VIP view has no tabs and no pager. Its button1 closes the activity.
		assertEquals(0, account.getActionBar().getTabCount());
		assertNull(account.pagerAdapter);
		account.findViewById(R.id.button1).performClick();
		assertTrue(account.isFinishing());
	}

	@Test
	public void logoutFromTheAccountMenu() throws Exception {
		signIn(EMAIL, "secret");
		// Saves the account first so the logout can be seen to remove the saved copy as well.
		DataHelper.saveAccount();
		AccountActivity account = openAccount(start());
		account.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("真的要注销您的登录吗?", latestMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(account::isFinishing);
		assertTrue(!UserSession.isLoggedIn());
		assertNull(com.brarirel.padbook.StorageUtils.getSavedAccount());
	}

	@Test
	public void afterLoginLocalCoinsAndSetsMoveToTheAccount() throws Exception {
		signIn(EMAIL, "secret");
		PadHomeActivity home = start();
		AppConnect.awardPoints(home, 12);
		BookDatabase.addBookset(201);
		openAccount(home);
		// Opening the centre moves local data to the account. The test waits until no local sets
		// remain, then checks the server's balance and sets.
		waitFor(() -> BookDatabase.getBooksetIds().isEmpty());
		assertEquals("12", call(cb -> ServerApi.getInstance().queryPoints(EMAIL, cb)));
		assertEquals(",201,", call(cb -> ServerApi.getInstance().queryBooks(EMAIL, cb)));
		// One-element array so the anonymous callback can write to it. It starts at -1, so 0 can
		// only come from the callback.
		int[] local = { -1 };
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).getPoints(new com.brarirel.iads.UpdatePointsNotifier() {
			public void getUpdatePoints(String name, int points) { local[0] = points; }
			public void getUpdatePointsFailed(String error) { }
		});
		waitFor(() -> local[0] == 0);
	}

	@Test
	public void movingToTheAccountReportsFailures() throws Exception {
		signIn(EMAIL, "secret");
		PadHomeActivity home = start();
		AppConnect.awardPoints(home, 12);
		// First open with no server gives the network failure. After the restart the session is
		// unknown and the re-login message shows.
		StandInServer.stop();
		openAccount(home);
		waitFor(() -> shown("账户更新失败:网络连接失败!"));
		StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), new File("target/standin-server"));
		openAccount(home);
		waitFor(() -> shown("账户更新失败:需要重新登录!"));
	}
}
