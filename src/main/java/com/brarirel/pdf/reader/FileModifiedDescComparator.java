/*
 * Orders existing files newest first by lastModified; subtracting f2 from f1 means a newer f1
 * gives -1. Null or missing files sort after existing ones.
 */
package com.brarirel.pdf.reader;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改日期降序排序
 */
final class FileModifiedDescComparator implements Comparator {
	@Override
	public final int compare(Object fileA, Object fileB) {
		File f1 = (File) fileA;
		File f2 = (File) fileB;
		if (f1 != null && f1.exists() && f2 != null && f2.exists()) {
			long diff = f1.lastModified() - f2.lastModified();
			return diff > 0L ? -1 : (diff == 0L ? 0 : 1);
		}
		return Boolean.compare(f1 == null || !f1.exists(), f2 == null || !f2.exists());
	}
}
