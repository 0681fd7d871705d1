/*
 * Checks the home screen's side menu, whose categories each load a list of sets into the grid in
 * the background. The first test waits for each category's names in order. The second starts a
 * load and closes the screen before the result is handled, then delivers it anyway. It passes as
 * long as that delivery throws nothing.
 */
package com.brarirel.padbook;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.brarirel.AppTest;
import com.brarirel.storage.BookSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;


/** Tapping a category in the side menu lists its book sets in the home grid. */
public class BrowseTest extends AppTest {
	@Test
	public void sideMenuCategoriesListTheirSets() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		ListView menu = (ListView) home.findViewById(R.id.menu_frame).findViewById(R.id.listView1);
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// The default list has three sets, and it must load before the menu is used.
		waitFor(() -> names(grid).size() == 3);

		menu.performItemClick(null, 1, 1); // 最新上架
		waitFor(() -> names(grid).equals(List.of("西游记", "三侠五义")));
		menu.performItemClick(null, 2, 2); // 外国名著
		waitFor(() -> names(grid).equals(List.of("基督山伯爵", "简爱")));
		menu.performItemClick(null, 0, 0); // 免费图书
		waitFor(() -> names(grid).equals(List.of("简爱", "红旗谱", "碧血剑")));
	}

	@Test
	public void aListLoadedAfterTheScreenClosesIsDropped() throws Exception {
		ActivityController<PadHomeActivity> screen = Robolectric.buildActivity(PadHomeActivity.class).setup();
		BookSetListFragment sets = null;
		for (Object f : screen.get().getSupportFragmentManager().getFragments())
			if (f instanceof BookSetListFragment) sets = (BookSetListFragment) f;
		// Requests category 1, then destroys the screen before the result is handled.
		sets.loadBookSets(1);
		screen.pause().stop().destroy();
		// Sleeps without running the looper, so message 1 stays queued until the screen is gone.
		// There are at most 400 waits of 25 ms.
		for (int i = 0; i < 400 && !sets.handler.hasMessages(1); i++)
			Thread.sleep(25);
		shadowOf(Looper.getMainLooper()).idle(); // the loaded list reaches the closed screen
	}

	/**
	 * Empty while the grid has no adapter, so polling can start before the first load.
	 */
	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		if (grid.getAdapter() != null)
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				names.add(((BookSet) grid.getAdapter().getItem(i)).getBookSetName());
		return names;
	}
}
