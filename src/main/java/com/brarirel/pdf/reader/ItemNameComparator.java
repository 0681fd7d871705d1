package com.brarirel.pdf.reader;

import java.util.Comparator;

/**
 * 按照文件名升序排序
 */
final class ItemNameComparator implements Comparator {
	/**
	 * Neither DocumentItem may be null. Only its File may be null; null or missing files sort last.
	 */
	@Override
	public final int compare(Object fileA, Object fileB) {
		DocumentItem f1 = (DocumentItem) fileA;
		DocumentItem f2 = (DocumentItem) fileB;
		if (f1.getFile() != null && f1.getFile().exists() && f2.getFile() != null && f2.getFile().exists()) {
			return f1.getFile().getName().compareTo(f2.getFile().getName());
		}

		return Boolean.compare(f1.getFile() == null || !f1.getFile().exists(),
				f2.getFile() == null || !f2.getFile().exists());
	}
}
