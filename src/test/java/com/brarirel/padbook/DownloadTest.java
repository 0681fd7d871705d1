/*
 * Drives downloads through the UI. The home screen's first book set opens BooksDetailActivity,
 * whose per-book buttons start a download, open a downloaded file in MuPDFActivity, or ask before
 * downloading again. openFirstSet fills the fields home and books, which button and tab then read,
 * so each test calls it first. The second test fills DownloadQueue directly to show that one more
 * request is refused with a dialog and writes no file.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.brarirel.AppTest;
import com.brarirel.pdf.reader.DocumentItem;
import com.brarirel.storage.DownloadQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book of a free set downloads from the server into Downloaded and onto the shelf. */
public class DownloadTest extends AppTest {
	private PadHomeActivity home;
	private GridView books;

	private BooksDetailActivity openFirstSet() throws Exception {
		home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		GridView sets = (GridView) home.findViewById(R.id.gridView1);
		waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
		sets.performItemClick(null, 0, 0); // 简爱, a free set
		Intent open = shadowOf(home).getNextStartedActivity();
		BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class, open).setup().get();
		books = (GridView) detail.findViewById(R.id.gridView1);
		return detail;
	}

	/**
	 * Asks the adapter for a new row view on each call, so the button's label is read after any
	 * state change rather than from a view built earlier.
	 */
	private Button button(int position) {
		return (Button) books.getAdapter().getView(position, null, books).findViewById(R.id.button1);
	}

	private Fragment tab(int position) {
		// Finds a home tab's fragment by the tag FragmentPagerAdapter gives its pages:
		// "android:switcher:", the pager's view id, then the position. The id is taken as
		// "VP".hashCode(), which must equal the id the home pager uses.
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + "VP".hashCode() + ":" + position);
	}

	@Test
	public void freeBookDownloadsThenOpensAndAsksBeforeAgain() throws Exception {
		BooksDetailActivity detail = openFirstSet();
		Button download = button(0);
		assertEquals("下载", download.getText().toString());
		download.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("开始下载:简爱1.pdf", ShadowToast.getTextOfLatestToast());

		File file = new File(StorageUtils.getDownloadDir(), "简爱1.pdf");
		BookListFragment downloaded = (BookListFragment) tab(2);
		// The download runs in the background, so the test waits until the Downloaded tab, at
		// position 2, has picked up the one new file.
		waitFor(() -> downloaded.books.size() == 1);
		assertEquals(file, ((DocumentItem) downloaded.books.get(0)).getFile());
		// Position 1 is the shelf tab, and the new file must come first in its bookshelf view as
		// well.
		AdapterView shelf = (AdapterView) tab(1).getView().findViewById(R.id.bookshelfView1);
		assertEquals(file, shelf.getAdapter().getItem(0));

		Button open = button(0);
		assertEquals("打开", open.getText().toString());
		open.performClick();
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(file.getAbsolutePath(), reader.getData().getPath());

		// Tapped while the file is away, the request is handled once it is back: asks first.
		File aside = new File(file.getPath() + ".aside");
		assertTrue(file.renameTo(aside));
		button(0).performClick();
		assertTrue(aside.renameTo(file));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("简爱1.pdf 已经下载过了,要删除后重新下载吗?", shadowOf(ask).getMessage().toString());
		// Clearing earlier toasts lets the wait below see only a toast raised after the confirm.
		ShadowToast.reset();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait ends only when a new toast has appeared and the file is present on disk again.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && file.isFile());
	}

	@Test
	public void aTwentyFirstUrlIsRefusedWithTheQueueFullNotice() throws Exception {
		openFirstSet();
		// Twenty urls fill the queue, so the click on the second book is the twenty-first request.
		for (int i = 0; i < 20; i++) DownloadQueue.addUrl("http://127.0.0.1/queued" + i + ".pdf");
		button(1).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("下载队列已满(最多20本),请等待当前下载完成后再试。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The queue still holds exactly the twenty urls, and the refused book was never written to
		// the download folder.
		assertEquals(20, DownloadQueue.listDownloadTasks().size());
		assertTrue(!new File(StorageUtils.getDownloadDir(), "简爱2.pdf").exists());
	}
}
