// Stand-in for com.b.a.b.g: Universal Image Loader's configuration under an obfuscated name; holds
// the served UIL 1.9.5 ImageLoaderConfiguration that com.b.a.b.i builds.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g {
	final ImageLoaderConfiguration configuration;

	g(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
