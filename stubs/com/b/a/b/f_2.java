// Stand-in for com.b.a.b.f_2: Universal Image Loader's loader under an obfuscated name; hands on to
// the served UIL 1.9.5 ImageLoader singleton.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {
	private static f_2 instance;
	private final ImageLoader loader;

	private f_2(ImageLoader loader) {
		this.loader = loader;
	}

	public static synchronized f_2 a() {
		if (instance == null) {
			instance = new f_2(ImageLoader.getInstance());
		}
		return instance;
	}

	public void a(g configuration) {
		loader.init(configuration.configuration);
	}

	/** Loads the image at uri into imageView with the given options. */
	public void a(String uri, ImageView imageView, d_2 options) {
		loader.displayImage(uri, imageView, options.options);
	}
}
