/*
 * Tests the download service through DocumentHelper.requestBookDownload and the broadcasts it
 * sends. The queue is filled to twenty entries, the first of them a url marked failed. A new url
 * is then refused with DOWNLOAD_QUEUE_FULL, the failed url is fetched again and marked done, and
 * the finished entry gives its place to the refused url.
 */
package com.brarirel.padbook.service.services;

import android.app.Application;
import android.content.Intent;

import com.brarirel.AppTest;
import com.brarirel.padbook.StorageUtils;
import com.brarirel.pdf.reader.AppConstants;
import com.brarirel.pdf.reader.DataHelper;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.storage.DownloadQueue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The downloader: a full queue refuses new urls, fetches a queued (failed) one again, and gives up finished places. */
public class BookDownloaderTest extends AppTest {
	@Test
	public void fullQueueRefusesANewUrlRetriesAFailedOneAndGivesUpFinishedPlaces() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Sets up the databases before any queue call.
		DataHelper.initDatabases(app);
		String failed = AppConstants.BASE_URL + DocumentHelper.encodeUrlParam("红旗谱2.pdf");
		DownloadQueue.addUrl(failed);
		DownloadQueue.updateTaskStatus(failed, DownloadTask.STATUS_FAILED, 30, null);
		// i from 1 to 19 adds nineteen urls, twenty entries with the failed one.
		for (int i = 1; i < 20; i++) DownloadQueue.addUrl("http://127.0.0.1/" + i + ".pdf");

		DocumentHelper.requestBookDownload(AppConstants.BASE_URL + DocumentHelper.encodeUrlParam("红旗谱1.pdf"), app);
		// Only the newest broadcast is checked, and the refused book must leave no file, as
		// asserted below.
		waitFor(() -> last(shadowOf(app).getBroadcastIntents()).getAction().equals("DOWNLOAD_QUEUE_FULL"));

		DocumentHelper.requestBookDownload(failed, app);
		File file = new File(StorageUtils.getDownloadDir(), "红旗谱2.pdf");
		waitFor(() -> last(shadowOf(app).getBroadcastIntents()).getAction().equals("PDF_DOWNLOAD_SUCCESS"));
		assertEquals("红旗谱2.pdf", last(shadowOf(app).getBroadcastIntents()).getStringExtra("DOWNLOADED_FILE"));
		assertTrue(file.length() > 0);
		assertFalse(new File(StorageUtils.getDownloadDir(), "红旗谱1.pdf").exists());
		// The retried url keeps its first place in the queue and is now marked done.
		assertEquals(DownloadTask.STATUS_DONE, ((DownloadTask) DownloadQueue.listDownloadTasks().get(0)).getStatus());

		DocumentHelper.requestBookDownload(AppConstants.BASE_URL + DocumentHelper.encodeUrlParam("红旗谱1.pdf"), app);
		waitFor(() -> "红旗谱1.pdf".equals(last(shadowOf(app).getBroadcastIntents()).getStringExtra("DOWNLOADED_FILE")));
		// The finished entry left and the new url took its place, so the count stays at twenty.
		assertEquals(20, DownloadQueue.listDownloadTasks().size());
		// removeUrl returning false shows the failed url is no longer queued.
		assertFalse(DownloadQueue.removeUrl(failed));
	}

	private static Intent last(List<Intent> intents) {
		return intents.get(intents.size() - 1);
	}
}
