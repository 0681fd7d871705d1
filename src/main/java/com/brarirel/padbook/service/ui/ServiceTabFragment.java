/*
 * Shows the download queue in a plain ListView backed by a string ArrayAdapter. It fills the list
 * once when the view is created, then registers a TaskChangeReceiver on the activity for the
 * downloader's three actions. Each broadcast calls refresh, which rebuilds every line from
 * DownloadQueue. The receiver is unregistered in onDestroyView, so updates arrive only while the
 * view exists.
 */
package com.brarirel.padbook.service.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarirel.padbook.service.services.BookDownloader;
import com.brarirel.padbook.service.services.DownloadTask;
import com.brarirel.storage.DownloadQueue;

import java.util.List;

/**
 * 下载任务: the fourth home tab. Lists the download queue, one line per task with its file name,
 * status, progress and size, and reloads it on the downloader's broadcasts.
 */
public final class ServiceTabFragment extends Fragment {

	private ArrayAdapter adapter;
	private TaskChangeReceiver receiver;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		// The adapter must exist before refresh runs, because refresh clears and refills it.
		adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		refresh();

		receiver = new TaskChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("downloadStart");
		filter.addAction("DOWNLOAD_TASK_CHANGED");
		filter.addAction("PDF_DOWNLOAD_SUCCESS");
		getActivity().registerReceiver(receiver, filter);
		return listView;
	}

	/**
	 * Reloads the lines from the queue.
	 */
	final void refresh() {
		List tasks = DownloadQueue.listDownloadTasks();
		adapter.clear();
		for (int i = 0; i < tasks.size(); i++) {
			DownloadTask task = (DownloadTask) tasks.get(i);
			// The name is decoded from the url's last part, so "books/a%20b.pdf" shows as "a
			// b.pdf" on the first line.
			String line = BookDownloader.getFileName(task.getUrl()) + "\n";
			switch (task.getStatus()) {
			case DownloadTask.STATUS_DOWNLOADING:
				line += "正在下载 " + DownloadQueue.getProgress(task.getUrl()) + "%";
				break;
			case DownloadTask.STATUS_FAILED:
				line += "下载失败";
				break;
			case DownloadTask.STATUS_DONE:
				line += "下载完成";
				break;
			// Status 0 (waiting), and any value not listed above, shows as waiting.
			default:
				line += "等待下载";
			}
			String size = DownloadQueue.getSize(task.getUrl());
			// A size is present only after the downloader has stored one, which happens only when
			// the server reported a content length.
			if (size != null) {
				line += "  " + size;
			}
			adapter.add(line);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onDestroyView() {
		// Unregistering a receiver twice throws IllegalArgumentException, so the field is cleared
		// after the first unregister.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroyView();
	}
}
