// Stand-in for com.b.a.b.i: Universal Image Loader's configuration builder under an obfuscated
// name; hands each call on to the served UIL 1.9.5 ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i {
	private final ImageLoaderConfiguration.Builder builder;

	public i(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Loading threads run below normal priority. */
	public i a() {
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		return this;
	}

	/** One size of each image in the memory cache. */
	public i b() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Names the disk-cache files. */
	public i a(com.b.a.a.a.b.c generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	/** Caps the disk cache at 50 MB. */
	public i c() {
		builder.diskCacheSize(50 * 1024 * 1024);
		return this;
	}

	/** The order queued loads run in. */
	public i a(com.b.a.b.a.h order) {
		builder.tasksProcessingOrder(order.getType());
		return this;
	}

	public g d() {
		return new g(builder.build());
	}
}
