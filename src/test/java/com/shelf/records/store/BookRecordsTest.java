package com.shelf.records.store;

import android.content.Context;

import com.brarirel.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** The shelf store refuses a missing file and a second record of the same book. */
public class BookRecordsTest extends AppTest {
	@Test
	public void addRefusesAMissingFileOrADuplicate() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		File dir = Files.createTempDirectory("shelf").toFile();
		File book = new File(dir, "a.pdf");
		assertFalse(BookRecords.addRecord(book, ctx));
		Files.write(book.toPath(), new byte[] {1});
		assertTrue(BookRecords.addRecord(book, ctx));
		assertFalse(BookRecords.addRecord(book, ctx));
		assertEquals(1, BookRecords.getRecordPrefs(ctx).getAll().size());
	}
}
