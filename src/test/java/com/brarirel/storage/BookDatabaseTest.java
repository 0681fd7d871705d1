/*
 * Runs BookDatabase's category, set and book queries against the catalogue
 * DataHelper.initDatabases opens, turning each row into one text line so whole lists compare at
 * once.
 */
package com.brarirel.storage;

import com.brarirel.pdf.reader.DataHelper;

import com.brarirel.AppTest;
import com.brarirel.padbook.BookInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The catalogue queries behind browsing and the set screen. */
public class BookDatabaseTest extends AppTest {
	@Before
	public void openCatalogue() {
		// Opened before every test, since each query below reads it.
		DataHelper.initDatabases(RuntimeEnvironment.getApplication());
	}

	/**
	 * One line per set: id, name, category, book count.
	 */
	private static List<String> sets(List list) {
		List<String> rows = new ArrayList<>();
		for (Object o : list) {
			BookSet s = (BookSet) o;
			rows.add(s.getBookSetId() + " " + s.getBookSetName() + " " + s.getCategoryId() + " " + s.getBookCount());
		}
		return rows;
	}

	@Test
	public void categoriesLeadWithFreeAndNewestAndSetListsFollowTheirRules() {
		List<String> categories = new ArrayList<>();
		for (Object o : BookDatabase.listCategories())
			categories.add(((Category) o).getCategoryId() + " " + ((Category) o).getCategoryName());
		// The two negative ids lead, then the stored categories by id.
		assertEquals(List.of("-1 免费图书", "-2 最新上架", "1 外国名著", "2 红色经典", "3 武侠传奇", "4 民间故事"), categories);

		BookDatabase db = BookDatabase.getInstance();
		// free sets are marked -1, whatever their stored category (the set screen allows downloads by it)
		assertEquals(List.of("101 简爱 -1 3", "102 红旗谱 -1 2", "103 碧血剑 -1 2"), sets(db.listBookSetsByCategory(-1)));
		// any other id lists every set, highest id first
		List<String> all = sets(db.listBookSetsByCategory(0));
		// Seven sets in all, 454 first and 101 last; listed by id, set 103 keeps its stored
		// category 3, not -1.
		assertEquals(List.of(7, "454 西游记 4 3", "101 简爱 1 3"), List.of(all.size(), all.get(0), all.get(6)));
		// ids come back in reverse order of the list
		assertEquals(List.of("103 碧血剑 3 2", "201 基督山伯爵 1 2"), sets(BookDatabase.listBookSetsByIds(",201,103,")));
	}

	@Test
	public void booksOfASetSortedByNameAndTheBookCount() {
		List<String> books = new ArrayList<>();
		for (Object o : BookDatabase.listBooksBySetId(454)) {
			BookInfo b = (BookInfo) o;
			books.add(b.getUuid() + " " + b.getPath() + " " + b.getTitle() + " " + b.getFileName());
		}
		// Set 454's three books by name; each path and file name is the pdf, the title the png.
		assertEquals(List.of("1015 西游记1.pdf 西游记1.png 西游记1.pdf", "1016 西游记2.pdf 西游记2.png 西游记2.pdf",
				"1017 西游记3.pdf 西游记3.png 西游记3.pdf"), books);
		// An unknown set gives an empty list, not null.
		assertEquals(0, BookDatabase.listBooksBySetId(999).size());
		// 17 books in the whole catalogue.
		assertEquals(17, BookDatabase.countBooks());
	}
}
