/*
 * Checks that the fourth home tab lists each download queue task as its file name and a status
 * line. A url queued directly shows as waiting, a book downloaded from BooksDetailActivity as
 * finished, and a second book as failed once the server is stopped. lines turns the adapter's
 * items into their toString text for the asserts.
 */
package com.brarirel.padbook.service.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.brarirel.AppTest;
import com.brarirel.padbook.BooksDetailActivity;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.standin.server.StandInServer;
import com.brarirel.storage.DownloadQueue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fourth tab lists the download queue's tasks with their status. */
public class DownloadTasksTest extends AppTest {
	@Test
	public void tasksTabListsWaitingFinishedAndFailedTasks() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		DownloadQueue.addUrl("http://127.0.0.1/waiting.pdf"); // left from an earlier run
		// Selecting tab 3 creates its fragment so that the tag lookup below finds it.
		home.getActionBar().selectTab(home.getActionBar().getTabAt(3));
		// The task list is the first child of that page fragment's view.
		ListView tasks = (ListView) ((ViewGroup) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + "VP".hashCode() + ":3").getView()).getChildAt(0);
		GridView sets = (GridView) home.findViewById(R.id.gridView1);
		waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
		sets.performItemClick(null, 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class, open).setup().get();
		GridView books = (GridView) detail.findViewById(R.id.gridView1);

		books.getAdapter().getView(0, null, books).findViewById(R.id.button1).performClick();
		// Waits for both the row count and the status text, since a row can appear before its
		// download ends.
		waitFor(() -> lines(tasks.getAdapter()).size() == 2 && lines(tasks.getAdapter()).get(1).contains("下载完成"));
		StandInServer.stop(); // the next download fails
		books.getAdapter().getView(1, null, books).findViewById(R.id.button1).performClick();
		waitFor(() -> lines(tasks.getAdapter()).size() == 3 && lines(tasks.getAdapter()).get(2).contains("下载失败"));
		assertEquals("waiting.pdf\n等待下载", lines(tasks.getAdapter()).get(0));
		// startsWith is used because the finished line carries more text after its status.
		assertTrue(lines(tasks.getAdapter()).get(1).startsWith("简爱1.pdf\n下载完成  "));
		assertEquals("简爱2.pdf\n下载失败", lines(tasks.getAdapter()).get(2));
	}

	private static List<String> lines(Adapter adapter) {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) lines.add(adapter.getItem(i).toString());
		return lines;
	}
}
