/*
 * Checks the set detail screen opened from the home grid. Before the screen starts, offer wall
 * coins are awarded and one book's file is created in the download folder. The test then expects
 * that book's button to open it while the others download. The balance shown comes from the offer
 * wall, and the link to earn coins appears once.
 */
package com.brarirel.padbook;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brarirel.AppTest;
import com.brarirel.iads.AppConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A set tapped in the home grid opens on its books and, logged out, the offer wall's coins
 * and the way to earn more. */
public class BookSetTest extends AppTest {
	@Test
	public void setScreenListsBooksWithTheirButtonsAndTheOfferWallBalance() throws Exception {
		// Awarded before the screen starts, so the detail screen's balance is 7.
		AppConnect.awardPoints(RuntimeEnvironment.getApplication(), 7);
		// An empty file with the second book's name makes that book count as downloaded, so its
		// button reads as open rather than download.
		new FileOutputStream(new File(StorageUtils.getDownloadDir(), "简爱2.pdf")).close();
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		GridView sets = (GridView) home.findViewById(R.id.gridView1);
		// The sets load in the background. Tapping before the adapter has items would select
		// nothing.
		waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
		sets.performItemClick(null, 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class, open).setup().get();
		assertEquals("简爱", detail.getTitle());

		GridView books = (GridView) detail.findViewById(R.id.gridView1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < books.getAdapter().getCount(); i++) {
			View row = books.getAdapter().getView(i, null, books);
			rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.button1)).getText());
		}
		assertEquals(List.of("简爱1 下载", "简爱2 打开", "简爱3 下载"), rows);

		ArrayList<View> shown = new ArrayList<>();
		// findViewsWithText appends to the list, so the list only becomes non-empty on a match.
		waitFor(() -> {
			detail.getWindow().getDecorView().findViewsWithText(shown, "书币余额:7", View.FIND_VIEWS_WITH_TEXT);
			return !shown.isEmpty();
		});
		ArrayList<View> offers = new ArrayList<>();
		detail.getWindow().getDecorView().findViewsWithText(offers, "免费获取书币", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, offers.size());
	}
}
