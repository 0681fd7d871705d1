package com.brarirel.storage;

import com.brarirel.pdf.reader.DataHelper;

import com.brarirel.AppTest;
import com.brarirel.padbook.service.services.DownloadTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The download queue: 20 rows at most, one row per url, status/progress/size per url. */
public class DownloadQueueTest extends AppTest {
	@Test
	public void queueKeepsTwentyDistinctUrlsAndTheirState() {
		DataHelper.initDatabases(RuntimeEnvironment.getApplication());
		String first = "http://127.0.0.1/0.pdf";
		DownloadQueue.addUrl(first);
		DownloadQueue.addUrl(first);
		for (int i = 1; i < 25; i++) DownloadQueue.addUrl("http://127.0.0.1/" + i + ".pdf");
		List tasks = DownloadQueue.listDownloadTasks();
		assertEquals(20, tasks.size());
		assertEquals(first, ((DownloadTask) tasks.get(0)).getUrl());
		assertEquals("http://127.0.0.1/19.pdf", ((DownloadTask) tasks.get(19)).getUrl());
		assertEquals(DownloadTask.STATUS_WAITING, ((DownloadTask) tasks.get(0)).getStatus());
		assertNull(DownloadQueue.getSize(first));

		assertTrue(DownloadQueue.updateTaskStatus(first, DownloadTask.STATUS_DOWNLOADING, 40, "1.5K "));
		// a failure keeps the progress and size reached
		assertTrue(DownloadQueue.updateTaskStatus(first, DownloadTask.STATUS_FAILED, -1, null));
		assertEquals(DownloadTask.STATUS_FAILED, ((DownloadTask) DownloadQueue.listDownloadTasks().get(0)).getStatus());
		assertEquals(40, DownloadQueue.getProgress(first));
		assertEquals("1.5K ", DownloadQueue.getSize(first));

		String other = "http://127.0.0.1/24.pdf";
		assertFalse(DownloadQueue.updateTaskStatus(other, DownloadTask.STATUS_FAILED, 1, null));
		assertEquals("0", DownloadQueue.getSize(other));
		assertEquals(0, DownloadQueue.getProgress(other));
		assertTrue(DownloadQueue.removeUrl(first));
		assertFalse(DownloadQueue.removeUrl(first));
		assertEquals(19, DownloadQueue.listDownloadTasks().size());
	}
}
