package com.brarirel.padbook.service.services;

/**
 * One row of the download queue (urltable): the book's url and its status. Progress and size are
 * read from the queue by url.
 */
public final class DownloadTask {
	// 等待下载(DownloadQueue.addUrl 写入的初始状态)
	public static final int STATUS_WAITING = 0;
	// 正在下载
	public static final int STATUS_DOWNLOADING = 1;
	// 下载失败
	public static final int STATUS_FAILED = 2;
	// 下载完成
	public static final int STATUS_DONE = 3;

	private String url;
	private int status;

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}
}
