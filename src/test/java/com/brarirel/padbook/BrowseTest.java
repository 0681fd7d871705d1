package com.brarirel.padbook;

import android.widget.GridView;
import android.widget.ListView;

import com.brarirel.AppTest;
import com.brarirel.storage.BookSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;


/** Job 2: tapping a category in the side menu lists its book sets in the home grid. */
public class BrowseTest extends AppTest {
	@Test
	public void sideMenuCategoriesListTheirSets() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		ListView menu = (ListView) home.findViewById(R.id.menu_frame).findViewById(R.id.listView1);
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		waitFor(() -> names(grid).size() == 3);

		menu.performItemClick(null, 1, 1); // 最新上架
		waitFor(() -> names(grid).equals(List.of("西游记", "三侠五义")));
		menu.performItemClick(null, 2, 2); // 外国名著
		waitFor(() -> names(grid).equals(List.of("基督山伯爵", "简爱")));
		menu.performItemClick(null, 0, 0); // 免费图书
		waitFor(() -> names(grid).equals(List.of("简爱", "红旗谱", "碧血剑")));
	}

	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		if (grid.getAdapter() != null)
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				names.add(((BookSet) grid.getAdapter().getItem(i)).getBookSetName());
		return names;
	}
}
