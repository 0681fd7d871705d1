/*
 * Wraps an UpdateChecker so that a DownloadTask can reach its dialog and context.
 */
package com.brarirel.update;

public final class UpdaterHolder {

	final UpdateChecker updater;

	UpdaterHolder(UpdateChecker updater) {
		this.updater = updater;
	}
}
