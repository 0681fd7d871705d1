/*
 * Checks RecentFiles.addRecentFile and getRecentFiles against real files in a temporary folder, in
 * three stages on the same list.
 */
package com.brarirel.pdf.reader;

import android.content.Context;

import com.brarirel.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The recent-files rules: newest first, a reopened file moves up, ten at most, missing files skipped. */
public class RecentFilesTest extends AppTest {
	@Test
	public void keepsTheTenLatestOnceEachAndSkipsMissingFiles() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		File dir = Files.createTempDirectory("recent").toFile();
		List<File> files = new ArrayList<>();
		// Eleven files, one more than the list holds: file 10 ends first and file 0 drops out.
		for (int i = 0; i < 11; i++) {
			File f = new File(dir, i + ".pdf");
			Files.write(f.toPath(), new byte[] {1});
			files.add(f);
			assertTrue(RecentFiles.addRecentFile(f, ctx));
		}
		List recent = RecentFiles.getRecentFiles(ctx);
		assertEquals(10, recent.size());
		assertEquals(files.get(10), recent.get(0));
		assertFalse(recent.contains(files.get(0)));

		// Re-adding file 5 moves it to the front without a second entry, so the size stays 10.
		RecentFiles.addRecentFile(files.get(5), ctx);
		recent = RecentFiles.getRecentFiles(ctx);
		assertEquals(10, recent.size());
		assertEquals(List.of(files.get(5), files.get(10), files.get(9)), recent.subList(0, 3));
		assertEquals(1, recent.stream().filter(files.get(5)::equals).count());

		// A file deleted from disk leaves the list, 10 to 9, and can no longer be added.
		files.get(9).delete();
		recent = RecentFiles.getRecentFiles(ctx);
		assertEquals(9, recent.size());
		assertFalse(recent.contains(files.get(9)));
		assertFalse(RecentFiles.addRecentFile(files.get(9), ctx));
	}
}
