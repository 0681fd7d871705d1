package com.brarirel.pdf.reader;

import java.util.Comparator;

/**
 * 按文件名降序排序
 */
final class ItemNameDescComparator implements Comparator {
	/**
	 * Operands are swapped for descending order. Items must not be null; a null or missing File
	 * sorts last.
	 */
	@Override
	public final int compare(Object fileA, Object fileB) {
		DocumentItem f1 = (DocumentItem) fileA;
		DocumentItem f2 = (DocumentItem) fileB;
		if (f1.getFile() != null && f1.getFile().exists() && f2.getFile() != null && f2.getFile().exists()) {
			return f2.getFile().getName().compareTo(f1.getFile().getName());
		}

		return Boolean.compare(f1.getFile() == null || !f1.getFile().exists(),
				f2.getFile() == null || !f2.getFile().exists());
	}
}
