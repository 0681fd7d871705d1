/*
 * Checks the bookshelf tab on the home screen, which lists three downloaded books registered
 * through BookRecords. openTab() seeds the books, starts the home screen and finds the tab's
 * fragment and grid. The helpers read the grid through its adapter, open a book through the
 * reader's start intent, and read the first cell's title visibility. Each test then drives the
 * grid's context menu and checks the list, the files and the stored records.
 */
package com.brarirel.bookshelves;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.brarirel.AppTest;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.shelf.records.store.BookRecords;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.brarirel.padbook.DownloadedTabTest.confirm;
import static com.brarirel.padbook.DownloadedTabTest.contextItem;
import static com.brarirel.padbook.DownloadedTabTest.pdf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab (second home tab); reading a book lists it in recent mode. */
public class ShelfTabTest extends AppTest {
	/**
	 * Set by openTab(). The second argument given to pdf() differs so that name order (a, b, c)
	 * and the order by that value (b, c, a) are different.
	 */
	private File a, b, c;
	private BookshelfFragment shelf;
	private GridView grid;

	/** Three downloaded books on the shelf (names and dates in different orders), then the tab. */
	private void openTab() throws Exception {
		// a gets the largest value and b the smallest. A sort by this value therefore gives b, c,
		// a, which differs from name order.
		a = pdf("a.pdf", 3_000_000_000_000L);
		b = pdf("b.pdf", 1_000_000_000_000L);
		c = pdf("c.pdf", 2_000_000_000_000L);
		for (File f : List.of(a, b, c)) BookRecords.addRecord(f, RuntimeEnvironment.getApplication());
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		// Tab index 1 is the shelf. The fragment is only found after the tab is selected.
		home.getActionBar().selectTab(home.getActionBar().getTabAt(1));
		for (Object f : home.getSupportFragmentManager().getFragments())
			if (f instanceof BookshelfFragment) shelf = (BookshelfFragment) f;
		grid = (GridView) shelf.getView().findViewById(R.id.bookshelfView1);
	}

	/**
	 * Reads the adapter's items in grid order, so list equality checks the shown order as well as
	 * the contents.
	 */
	private List<File> shown() {
		List<File> files = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) files.add((File) grid.getAdapter().getItem(i));
		return files;
	}

	/** Taps a book and lets the reader it starts open the file. */
	private File read(int pos) {
		File book = shown().get(pos);
		// After the click, the reader must be started on exactly this file's path. Building the
		// reader from that intent is what marks the book as read.
		shadowOf(grid).performItemClick(pos);
		Intent intent = shadowOf(shelf.getActivity()).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(book.getPath(), intent.getData().getPath());
		Robolectric.buildActivity(MuPDFActivity.class, intent).setup();
		return book;
	}

	/**
	 * Builds a fresh view for position 0 and reads the visibility of its title.
	 */
	private int titleVisibility() {
		return grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView1).getVisibility();
	}

	@Test
	public void sortsShowsInfoTogglesTitlesAndReadBooksShowInRecentMode() throws Exception {
		openTab();
		// The first check ignores order because the initial order is not fixed here.
		assertTrue(shown().containsAll(List.of(a, b, c)) && shown().size() == 3);
		contextItem(grid, 0, 2);
		assertEquals(List.of(a, b, c), shown());
		contextItem(grid, 0, 3);
		// Expected order b, c, a follows the pdf() values 1e12 < 2e12 < 3e12.
		assertEquals(List.of(b, c, a), shown());

		// After that sort, position 2 holds a, so the details dialog must contain a's absolute
		// path.
		contextItem(grid, 2, 1);
		assertEquals("文件详情", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(a.getAbsolutePath()));

		int before = titleVisibility();
		// Toggling twice must restore the starting state, whichever it was.
		contextItem(grid, 0, 4);
		assertEquals(before == View.VISIBLE ? View.INVISIBLE : View.VISIBLE, titleVisibility());
		contextItem(grid, 0, 4);
		assertEquals(before, titleVisibility());

		// the read book heads the recent list
		File book = read(1);
		// radio1 selects the recent list, radio0 goes back to all three books.
		shelf.getView().findViewById(R.id.radio1).performClick();
		assertEquals(book, shown().get(0));
		shelf.getView().findViewById(R.id.radio0).performClick();
		assertEquals(3, shown().size());
	}

	@Test
	public void removesDeletesRemovesOpenedAndClears() throws Exception {
		openTab();
		File first = shown().get(0);
		// Removing from the shelf drops the book from the grid and from the record prefs, but the
		// file stays on disk.
		contextItem(grid, 0, 5);
		confirm();
		assertFalse(shown().contains(first));
		assertTrue(first.exists());
		assertFalse(BookRecords.getRecordPrefs(shelf.context).contains(first.getName()));

		File second = shown().get(0);
		// Deleting removes the file itself and leaves one book on the shelf.
		contextItem(grid, 0, 6);
		confirm();
		assertFalse(second.exists());
		assertEquals("已删除《" + second.getName().replace(".pdf", "") + "》", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shown().size());

		// first is registered again and refresh() reloads, so two books show. Reading position 0
		// then gives item 7 an opened book to remove, leaving one.
		BookRecords.addRecord(first, shelf.context);
		shelf.refresh();
		File opened = read(0);
		contextItem(grid, 0, 7);
		confirm();
		assertFalse(shown().contains(opened));
		assertEquals(1, shown().size());

		// Clearing empties the grid and every stored record, but the files stay on disk.
		contextItem(grid, 0, 8);
		confirm();
		assertEquals(0, shown().size());
		assertEquals(0, BookRecords.getRecordPrefs(shelf.context).getAll().size());
		assertTrue(first.exists());
	}
}
