// Stand-in for com.b.a.b.e_2: Universal Image Loader's display-options builder under an obfuscated
// name; hands each call on to the served UIL 1.9.5 DisplayImageOptions.Builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Clears the view before its image loads. */
	public e_2 a() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	/** Keeps loaded images in memory. */
	public e_2 b() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Keeps downloaded images on disk. */
	public e_2 c() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** Reads the image's EXIF orientation. */
	public e_2 d() {
		builder.considerExifParams(true);
		return this;
	}

	/** Decodes at a power-of-two sample size. */
	public e_2 e() {
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		return this;
	}

	/** Shows the bitmap as decoded. */
	public e_2 f() {
		builder.displayer(new SimpleBitmapDisplayer());
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public d_2 g() {
		return new d_2(builder.build());
	}
}
