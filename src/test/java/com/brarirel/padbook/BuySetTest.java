package com.brarirel.padbook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.brarirel.AppTest;
import com.brarirel.iads.AppConnect;
import com.brarirel.login.AccountActivity;
import com.brarirel.login.BookDatabase;
import com.brarirel.pdf.reader.DataHelper;
import com.brarirel.standin.server.StandInServer;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a paid set (基督山伯爵, 2 books, 4 coins) logged out and logged in. */
public class BuySetTest extends AppTest {
	private static final String EMAIL = "buyer@example.com";

	@After
	public void logOut() {
		UserSession.clearAccount();
	}

	/** The app starts on its home screen, which opens a paid set as BookSetClickListener does. */
	private static BooksDetailActivity openPaidSet() {
		return openPaidSet(201, "基督山伯爵");
	}

	private static BooksDetailActivity openPaidSet(int id, String name) {
		Robolectric.buildActivity(PadHomeActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksDetailActivity.class)
				.putExtra("BOOKSETID", id).putExtra("BOOKSETNAME", name).putExtra("ALLOWDOWNLOAD", false);
		return Robolectric.buildActivity(BooksDetailActivity.class, intent).setup().get();
	}

	/** Taps the first book's download button; gives the purchase question that follows. */
	private static AlertDialog tapDownload(BooksDetailActivity detail) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		GridView grid = (GridView) detail.findViewById(R.id.gridView1);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.button1).performClick();
		AlertDialog question = nextDialog(before);
		assertTrue(message(question).contains("需消耗:4书币"));
		return question;
	}

	/** Taps the first book's download button and confirms the purchase; gives the dialog that follows. */
	private static AlertDialog tapDownloadAndConfirm(BooksDetailActivity detail) throws Exception {
		AlertDialog confirm = tapDownload(detail);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return nextDialog(confirm);
	}

	/** Waits for the dialog after this one: loopj retries a refused connection a few times before it reports the failure. */
	private static AlertDialog nextDialog(AlertDialog before) throws Exception {
		for (int i = 0; i < 800 && (ShadowAlertDialog.getLatestAlertDialog() == before
				|| ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Registers and logs in through ServerApi, setting the session as LoginResultRunnable does. */
	private static void logIn() throws Exception {
		String[] reply = new String[1];
		ApiCallback callback = new ApiCallback() {
			public void onSuccess(String result) { reply[0] = result; }
			public void onFailure() { reply[0] = "FAILURE"; }
		};
		ServerApi.getInstance().register(EMAIL, "secret1", "buyer", null, callback);
		waitFor(() -> reply[0] != null);
		reply[0] = null;
		ServerApi.getInstance().login(EMAIL, "secret1", callback);
		waitFor(() -> reply[0] != null);
		UserSession.setAccount(DataHelper.parseAccount(reply[0]));
	}

	@Test
	public void loggedOutBuyingSpendsOfferWallCoinsOrOffersToEarnThem() throws Exception {
		BooksDetailActivity detail = openPaidSet();
		AppConnect.awardPoints(detail, 3);

		AlertDialog notEnough = tapDownloadAndConfirm(detail);
		assertEquals("书币余额不足", message(notEnough));
		assertEquals("快速赚书币", notEnough.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(BookDatabase.hasBookset(201));
		assertFalse(detail.allowDownload);
		notEnough.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 购买书币
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AccountActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		AppConnect.awardPoints(detail, 2);
		AlertDialog done = tapDownloadAndConfirm(detail);
		assertTrue(message(done).startsWith("消耗书币成功"));
		assertTrue(BookDatabase.hasBookset(201));
		assertTrue(detail.allowDownload);
		assertEquals(1, detail.points);
		// the next tap downloads without asking
		GridView grid = (GridView) detail.findViewById(R.id.gridView1);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.button1).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "BOOK_DOWNLOAD_REQUEST".equals(i.getAction())));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == done);
	}

	@Test
	public void loggedInBuyingOnTheServerRecordsTheSetAndShowsTheServerBalance() throws Exception {
		logIn();
		StandInServer.setPoints(EMAIL, 10);
		BooksDetailActivity detail = openPaidSet();
		Menu menu = new RoboMenu(detail); // the action bar's menu, as the platform makes it
		detail.onCreateOptionsMenu(menu);
		detail.onPrepareOptionsMenu(menu);
		MenuItem balance = menu.findItem(R.id.menu_points);
		waitFor(() -> "书币余额:10".equals(balance.getTitle().toString()));

		AlertDialog done = tapDownloadAndConfirm(detail);
		assertTrue(message(done).startsWith("消耗书币成功"));
		assertEquals("201", UserSession.getInstance().getBookSets());
		assertTrue(detail.allowDownload);
		assertEquals("书币余额:6", balance.getTitle().toString());
		assertFalse(BookDatabase.hasBookset(201));
	}

	@Test
	public void afterLoggingInAgainSetsOnTheAccountDownloadWithoutBuyingThemAgain() throws Exception {
		logIn();
		StandInServer.setPoints(EMAIL, 10);
		assertTrue(message(tapDownloadAndConfirm(openPaidSet())).startsWith("消耗书币成功"));
		BookDatabase.addBookset(202); // bought logged out: the account centre moves it to the account
		Robolectric.buildActivity(AccountActivity.class).setup();
		waitFor(() -> BookDatabase.getBooksetIds().isEmpty());

		logIn(); // a new session: the server's QueryBooks tells which sets are bought
		String[] names = { "基督山伯爵", "林海雪原" };
		for (int i = 0; i < names.length; i++) {
			BooksDetailActivity detail = openPaidSet(201 + i, names[i]);
			// one request at a time: loopj 1.4.9 can drop one of two sent together ("Connection has been shut down")
			waitFor(() -> detail.points == 6);
			GridView grid = (GridView) detail.findViewById(R.id.gridView1);
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.button1).performClick();
			waitFor(() -> detail.allowDownload);
		}
		BooksDetailActivity notBought = openPaidSet(453, "三侠五义");
		waitFor(() -> notBought.points == 6);
		tapDownload(notBought);
	}

	@Test
	public void loggedInServerRepliesMapToTheirDialogs() throws Exception {
		logIn();
		BooksDetailActivity detail = openPaidSet();

		// no coins on the account: POINTS_NOT_ENOUGH
		assertEquals("您账户的书币不足", message(tapDownloadAndConfirm(detail)));
		// the server no longer knows the session: BUY_BOOK_FAILED
		StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), new File("target/standin-server"));
		assertEquals("错误:网络请求失败", message(tapDownloadAndConfirm(detail)));
		// no server: the network failure
		StandInServer.stop();
		assertEquals("请求失败:网络连接错误", message(tapDownloadAndConfirm(detail)));

		assertNull(UserSession.getInstance().getBookSets());
		assertFalse(detail.allowDownload);
	}
}
