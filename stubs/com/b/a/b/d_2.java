// Stand-in for com.b.a.b.d_2: Universal Image Loader's display options under an obfuscated name;
// holds the served UIL 1.9.5 DisplayImageOptions that com.b.a.b.e_2 builds.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
