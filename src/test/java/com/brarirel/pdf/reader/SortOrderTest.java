/*
 * Sorts the same four files with each of SortSettings' eight comparators, once as bare Files and
 * once wrapped in DocumentItems, and checks both give the same name orders.
 */
package com.brarirel.pdf.reader;

import com.brarirel.AppTest;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The sort orders of the shelf (File) and the Downloaded list (DocumentItem); a file deleted from disk goes last. */
public class SortOrderTest extends AppTest {
	/**
	 * Wraps each file in a DocumentItem when items is true, sorts with the raw comparator, and
	 * maps back to file names.
	 */
	private static List<String> sorted(List<File> files, Comparator comparator, boolean items) {
		List list = new ArrayList();
		for (File f : files) {
			DocumentItem item = new DocumentItem();
			item.setFile(f);
			list.add(items ? item : f);
		}
		list.sort(comparator);
		List<String> names = new ArrayList<>();
		for (Object o : list) names.add((items ? ((DocumentItem) o).getFile() : (File) o).getName());
		return names;
	}

	@Test
	public void namesAndDatesSortBothWays() throws Exception {
		File dir = Files.createTempDirectory("sort").toFile();
		List<File> files = new ArrayList<>();
		String[] names = {"b.pdf", "a.pdf", "C.pdf"};
		// Modification times put b oldest, C in the middle and a newest.
		long[] dates = {1_000_000_000_000L, 3_000_000_000_000L, 2_000_000_000_000L};
		for (int i = 0; i < 3; i++) {
			File f = new File(dir, names[i]);
			Files.write(f.toPath(), new byte[] {1});
			f.setLastModified(dates[i]);
			files.add(f);
		}
		// Never written, so it does not exist; it is inserted second yet ends last in every order.
		files.add(1, new File(dir, "gone.pdf"));
		for (boolean items : new boolean[] {false, true}) {
			// Names compare case-sensitively: 'C' (67) sorts before 'a' (97).
			assertEquals(List.of("C.pdf", "a.pdf", "b.pdf", "gone.pdf"),
					sorted(files, items ? SortSettings.itemNameAscComparator : SortSettings.fileNameAscComparator, items));
			assertEquals(List.of("b.pdf", "a.pdf", "C.pdf", "gone.pdf"),
					sorted(files, items ? SortSettings.itemNameDescComparator : SortSettings.fileNameDescComparator, items));
			// Ascending by date: b (1e12), C (2e12), a (3e12).
			assertEquals(List.of("b.pdf", "C.pdf", "a.pdf", "gone.pdf"),
					sorted(files, items ? SortSettings.itemModifiedAscComparator : SortSettings.fileModifiedAscComparator, items));
			assertEquals(List.of("a.pdf", "C.pdf", "b.pdf", "gone.pdf"),
					sorted(files, items ? SortSettings.itemModifiedDescComparator : SortSettings.fileModifiedDescComparator, items));
		}
	}
}
