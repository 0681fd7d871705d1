// Stand-in for com.b.a.a.a.b.c: Universal Image Loader's disk-cache file-name generator under an
// obfuscated name; it is the served UIL 1.9.5 Md5FileNameGenerator.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
