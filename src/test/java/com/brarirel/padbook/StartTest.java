/*
 * Starts PadHomeActivity on a 960x720dp landscape screen and checks the four action bar tabs, the
 * side menu's category list and the grid of book sets, printing each of them first. The set grid
 * loads in the background, so the test waits for items and then for laid-out children before
 * reading positions.
 */
package com.brarirel.padbook;

import android.app.ActionBar;
import android.widget.GridView;
import android.widget.ListView;

import com.brarirel.AppTest;
import com.brarirel.storage.BookSet;
import com.brarirel.storage.Category;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts on its home screen. Run alone, it prints what the home screen shows. */
public class StartTest extends AppTest {
	/**
	 * The final position check relies on this wide screen, where the side menu and the grid both
	 * fit.
	 */
	@Config(qualifiers = "w960dp-h720dp-land")
	@Test
	public void homeShowsFourTabsTheCategoryMenuAndTheFreeList() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		ActionBar bar = home.getActionBar();
		List<String> tabs = new ArrayList<>();
		for (int i = 0; i < bar.getTabCount(); i++) tabs.add(bar.getTabAt(i).getText().toString());

		ListView menu = (ListView) home.findViewById(R.id.menu_frame).findViewById(R.id.listView1);
		List<String> categories = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			categories.add(((Category) menu.getAdapter().getItem(i)).getCategoryName());

		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		List<String> sets = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			sets.add(((BookSet) grid.getAdapter().getItem(i)).getBookSetName());

		System.out.println("title: " + home.getTitle());
		System.out.println("tabs: " + tabs);
		System.out.println("side menu: " + categories);
		System.out.println("book sets: " + sets);

		assertEquals(List.of("书城", "我的书架", "已下载", "下载任务"), tabs);
		// containsAll allows the side menu to list more categories than these four.
		assertTrue(categories.containsAll(List.of("免费图书", "最新上架", "外国名著", "民间故事")));
		assertEquals(List.of("简爱", "红旗谱", "碧血剑"), sets);
		// the open side menu sits beside the first set, not over it
		int[] cell = new int[2];
		// Locations need laid-out child views, which an adapter with items alone does not
		// guarantee.
		waitFor(() -> grid.getChildCount() > 0);
		grid.getChildAt(0).getLocationInWindow(cell);
		assertTrue(home.getSlidingMenu().isShown() && cell[0] >= home.getSlidingMenu().getRight());
	}
}
