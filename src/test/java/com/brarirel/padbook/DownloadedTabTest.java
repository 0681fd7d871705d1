/*
 * Exercises the Downloaded tab, a BookListFragment at home tab index 2 that lists the PDF files in
 * the download folder. The tests cover opening a file, sorting by name and by date, selecting,
 * deleting, file info, adding to the shelf, and keeping one event receiver when the view is
 * rebuilt. openTab writes three tiny PDFs whose name order and date order differ, so each sort
 * yields a distinct order. Other tests import the static helpers pdf, contextItem and confirm.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.brarirel.AppTest;
import com.brarirel.bookshelves.FileInfoDialog;
import com.brarirel.pdf.reader.DocumentItem;
import com.shelf.records.store.BookRecords;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Downloaded tab (third home tab) over the PDF files in the download folder. */
public class DownloadedTabTest extends AppTest {
	/**
	 * openTab sets these on each call, and the sort test calls it twice, rewriting the same three
	 * files.
	 */
	private File a, b, c;

	/** Puts a small PDF file straight into the download folder. */
	public static File pdf(String name, long modified) throws Exception {
		File file = new File(StorageUtils.getDownloadDir(), name);
		// Writes only a header line and an end marker, so the file is tiny but starts and ends
		// like a PDF.
		Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
		// Fixed modification times make the date sort predictable.
		file.setLastModified(modified);
		return file;
	}

	/** Long-presses row pos and picks context menu item id, as the list's context menu does. */
	public static void contextItem(AbsListView view, int pos, int id) {
		// Calls the long-click listener directly so the list notes the pressed row before the menu
		// is built, passing the position again as the row id.
		view.getOnItemLongClickListener().onItemLongClick(view, null, pos, pos);
		// ContextMenuBuilder collects the items the list adds to its context menu, and
		// performIdentifierAction then runs the item with the given id.
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		view.createContextMenu(menu);
		menu.performIdentifierAction(id, 0);
	}

	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted, such as the delete and the
		// list refresh, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private BookListFragment openTab() throws Exception {
		// names and dates in different orders: a newest, b oldest
		a = pdf("a.pdf", 3_000_000_000_000L);
		b = pdf("b.pdf", 1_000_000_000_000L);
		c = pdf("c.pdf", 2_000_000_000_000L);
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		// Selecting tab 2 creates the Downloaded fragment, and the loop returns the first
		// BookListFragment the fragment manager holds.
		home.getActionBar().selectTab(home.getActionBar().getTabAt(2));
		for (Object f : home.getSupportFragmentManager().getFragments())
			if (f instanceof BookListFragment) return (BookListFragment) f;
		throw new AssertionError("no Downloaded tab");
	}

	private static List<File> shown(BookListFragment tab) {
		ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
		List<File> files = new ArrayList<>();
		// Reads rows from the adapter rather than from child views, so rows outside the visible
		// area count too.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			files.add(((DocumentItem) list.getAdapter().getItem(i)).getFile());
		return files;
	}

	private static void press(BookListFragment tab, int buttonId) {
		tab.getView().findViewById(buttonId).performClick();
	}

	private static void sort(BookListFragment tab, int itemId) {
		press(tab, R.id.button_sort);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
	}

	@Test
	public void opensABookAndSortsByNameAndDate() throws Exception {
		BookListFragment tab = openTab();
		ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
		// Clicks row 1, then reads that row's file back from the adapter, so the check holds
		// whatever sort order is current.
		shadowOf(list).performItemClick(1);
		File second = shown(tab).get(1);
		Intent read = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(second.getPath(), read.getData().getPath());

		// the first sort on create was ascending, so the direction now alternates from descending
		sort(tab, R.id.menu_sort_name);
		// Names ascend a, b, c, so the descending sort gives c, b, a.
		assertEquals(List.of(c, b, a), shown(tab));
		sort(tab, R.id.menu_sort_date);
		// By date b is oldest, c middle and a newest, and this sort runs ascending, giving b, c,
		// a.
		assertEquals(List.of(b, c, a), shown(tab));
		sort(tab, R.id.menu_sort_name);
		// The third sort runs descending again, back to c, b, a.
		assertEquals(List.of(c, b, a), shown(tab));

		// the saved key (name) sorts a new Downloaded tab ascending
		assertEquals(List.of(a, b, c), shown(openTab()));
	}

	@Test
	public void selectsDeselectsAndAddsToTheShelf() throws Exception {
		BookListFragment tab = openTab();
		Button select = (Button) tab.getView().findViewById(R.id.button4);
		// With nothing selected, button3 only raises a toast.
		press(tab, R.id.button3);
		assertEquals("当前没有选中的图书", ShadowToast.getTextOfLatestToast());
		select.performClick();
		assertEquals("取消全选", select.getText().toString());
		assertEquals(3, tab.adapter.getSelectedFiles().size());
		select.performClick();
		assertEquals("全选", select.getText().toString());
		assertEquals(0, tab.adapter.getSelectedFiles().size());

		select.performClick();
		// Once all three are selected, button3 deselects them and reports how many.
		press(tab, R.id.button3);
		assertEquals("已取消选中3本图书", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tab.adapter.getSelectedFiles().size());

		File first = shown(tab).get(0);
		// Context item 1 on row 0 adds that file to BookRecords.
		contextItem((ListView) tab.getView().findViewById(R.id.listView1), 0, 1);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(BookRecords.getRecordPrefs(tab.context).contains(first.getName()));

		select.performClick(); // select all again (the flag was left on "all")
		select.performClick();
		// One of the three is already recorded, so adding all reports only the two new ones, and
		// the records then hold three.
		press(tab, R.id.button_add);
		assertEquals("已将2本图书添加到书架", ShadowToast.getTextOfLatestToast());
		assertEquals(3, BookRecords.getRecordPrefs(tab.context).getAll().size());
	}

	@Test
	public void showsFileInfoAndDeletesOneOrTheSelected() throws Exception {
		BookListFragment tab = openTab();
		ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
		List<File> files = shown(tab);

		// Context item 2 opens the file info dialog, whose path field must contain the first
		// file's absolute path.
		contextItem(list, 0, 2);
		FileInfoDialog info = (FileInfoDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) info.findViewById(R.id.textView_filePath)).getText().toString()
				.contains(files.get(0).getAbsolutePath()));

		// Context item 3 asks before deleting row 1, naming the book without its .pdf suffix.
		contextItem(list, 1, 3);
		String name = files.get(1).getName().replace(".pdf", "");
		assertEquals("确定要删除《" + name + "》吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		assertFalse(files.get(1).exists());
		assertEquals("已删除《" + name + "》", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(files.get(0), files.get(2)), shown(tab));

		press(tab, R.id.button2);
		assertEquals("没有选中任何图书", ShadowToast.getTextOfLatestToast());
		// After the delete, child row 1 shows files.get(2), so its checkbox selects the file the
		// next delete removes.
		list.getChildAt(1).findViewById(R.id.checkBox1).performClick();
		press(tab, R.id.button2);
		confirm();
		assertFalse(files.get(2).exists());
		assertTrue(files.get(0).exists());
		assertEquals(List.of(files.get(0)), shown(tab));
	}

	@Test
	public void aViewMadeAgainKeepsOneEventReceiver() throws Exception {
		BookListFragment tab = openTab();
		// Detaching and attaching destroys and rebuilds the fragment's view, and
		// executePendingTransactions finishes each step before the next one starts.
		tab.getFragmentManager().beginTransaction().detach(tab).commit();
		tab.getFragmentManager().executePendingTransactions();
		tab.getFragmentManager().beginTransaction().attach(tab).commit();
		tab.getFragmentManager().executePendingTransactions();
		// Counts the registered BookEventReceivers after the rebuild, and exactly one must remain.
		int receivers = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (w.broadcastReceiver instanceof BookEventReceiver) receivers++;
		assertEquals(1, receivers);
	}
}
