package com.brarirel.pdf.reader;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件名降序排序
 */
final class FileNameDescComparator implements Comparator {
	/**
	 * Operands are swapped for descending order. Null or missing files sort last.
	 */
	@Override
	public final int compare(Object fileA, Object fileB) {
		File f1 = (File) fileA;
		File f2 = (File) fileB;
		if (f1 != null && f1.exists() && f2 != null && f2.exists()) {
			return f2.getName().compareTo(f1.getName());
		}

		return Boolean.compare(f1 == null || !f1.exists(), f2 == null || !f2.exists());
	}
}
