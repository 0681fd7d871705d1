/*
 * Drives three home menu items. The local PDF chooser opens the newest file in MuPDFActivity, the
 * clear-data dialog deletes only the kinds that are ticked, and the import/export help names the
 * download folder. menu builds one PadHomeActivity on first use and reuses it, so both clears in a
 * test act on the same screen.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.artifex.mupdfdemo.ChoosePDFActivity;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.brarirel.AppTest;
import com.shelf.records.store.BookRecords;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.brarirel.padbook.DownloadedTabTest.confirm;
import static com.brarirel.padbook.DownloadedTabTest.pdf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home menu's local PDF chooser, data clearing and import/export help. */
public class FileMenuTest extends AppTest {
	private PadHomeActivity home;

	private void menu(int id) {
		if (home == null) home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(id);
	}

	@Test
	public void opensALocalPdfFromTheChooser() throws Exception {
		pdf("b.pdf", 1_000_000_000_000L);
		// a.pdf is newer than b.pdf and must be the chooser's row 0, so the list puts the newest
		// file first.
		File a = pdf("a.pdf", 2_000_000_000_000L);
		menu(R.id.menu_local);
		Intent choose = shadowOf(home).getNextStartedActivity();
		assertEquals(ChoosePDFActivity.class.getName(), choose.getComponent().getClassName());
		ChoosePDFActivity chooser = Robolectric.buildActivity(ChoosePDFActivity.class, choose).setup().get();
		shadowOf((ListView) shadowOf(chooser).getContentView()).performItemClick(0);
		Intent read = shadowOf(chooser).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(a.getPath(), read.getData().getPath());
	}

	@Test
	public void clearsTheTickedKindsOnly() throws Exception {
		File a = pdf("a.pdf", 1_000_000_000_000L);
		menu(R.id.menu_clear);
		confirm(); // nothing ticked
		assertTrue(a.exists());
		// Confirming with nothing ticked raises no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		BookRecords.addRecord(a, home);
		// The broadcast makes the home tabs list the file first, so the checks below prove that
		// the tabs are emptied.
		home.broadcastFileUpdate(a);
		menu(R.id.menu_clear);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Ticks only the first kind, and the asserts show it covers the downloaded file, the
		// records and the shelf.
		shadowOf(dialog).clickOnItem(0);
		confirm();
		waitFor(() -> "数据清理完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.exists());
		for (Object f : home.getSupportFragmentManager().getFragments())
			if (f instanceof BookListFragment) assertEquals(0, ((BookListFragment) f).adapter.getCount());
		assertEquals(0, BookRecords.getRecordPrefs(home).getAll().size());
		assertEquals(0, ((GridView) home.findViewById(R.id.bookshelfView1)).getAdapter().getCount());
	}

	@Test
	public void importExportHelpNamesTheDownloadFolder() {
		menu(R.id.menu_wifi);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(StorageUtils.getDownloadDir().getPath()));
	}
}
