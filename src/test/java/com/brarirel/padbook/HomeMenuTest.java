/*
 * Covers the home menu's search, about, feedback and rate items. search types into the search
 * dialog, confirms it, and builds the SearchActivity that the dialog starts. listed then reads set
 * names from that screen's grid. home creates one PadHomeActivity on first use and reuses it, so
 * search can run twice in a test on the same screen.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarirel.AppTest;
import com.brarirel.storage.BookSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search, about, feedback and rate from the home screen's menu. */
public class HomeMenuTest extends AppTest {
	private PadHomeActivity home;

	private PadHomeActivity home() {
		if (home == null) home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		return home;
	}

	/** Types the keyword into the search dialog, confirms, and opens the search screen it starts. */
	private SearchActivity search(String keyword) {
		shadowOf(home()).clickMenuItem(R.id.menu_search);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText_loginName)).setText(keyword);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the confirm posted, so the started intent is recorded
		// before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
	}

	private static List<String> listed(SearchActivity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		List<String> names = new ArrayList<>();
		// The null check lets a grid with no adapter give an empty list instead of throwing.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
			names.add(((BookSet) grid.getAdapter().getItem(i)).getBookSetName());
		return names;
	}

	@Test
	public void searchListsTheMatchingSets() {
		// Exactly one catalogue set name contains this keyword.
		assertEquals(List.of("基督山伯爵"), listed(search("伯爵")));
	}

	@Test
	public void searchWithoutMatchOrKeywordSaysSo() {
		assertEquals(List.of(), listed(search("水浒")));
		assertEquals("没有找到相关的图书", ShadowToast.getTextOfLatestToast());
		// Clearing toasts makes the next assert see only the message for the empty keyword.
		ShadowToast.reset();
		SearchActivity empty = search("");
		// An empty keyword leaves the grid with no adapter at all.
		assertNull(((GridView) empty.findViewById(R.id.gridView1)).getAdapter());
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheVersionAndTheCatalogueSize() {
		shadowOf(home()).clickMenuItem(R.id.menu_about);
		Intent started = shadowOf(home).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.textView3)).getText().toString());
		// The about screen reports the catalogue's size, here 17.
		assertEquals("书库图书总量:17册", ((TextView) about.findViewById(R.id.textView4)).getText().toString());
	}

	@Test
	public void feedbackOpensTheFeedbackPage() {
		shadowOf(home()).clickMenuItem(R.id.menu_reply);
		assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void rateWithoutAMarketAppSaysSo() {
		// With checkActivities on, starting an intent that no activity resolves fails, so the rate
		// item finds no market app and falls back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(home()).clickMenuItem(R.id.menu_comments);
		assertEquals("没有找到应用市场,无法评分", ShadowToast.getTextOfLatestToast());
	}
}
