/*
 * Orders DocumentItems by their File's lastModified, oldest first. Items themselves must not be
 * null; an item whose File is null or missing sorts last, and two such items compare equal.
 */
package com.brarirel.pdf.reader;

import java.util.Comparator;

/**
 * 按修改日期升序排序
 */
final class ItemModifiedAscComparator implements Comparator {
	@Override
	public final int compare(Object fileA, Object fileB) {
		DocumentItem f1 = (DocumentItem) fileA;
		DocumentItem f2 = (DocumentItem) fileB;
		if (f1.getFile() != null && f1.getFile().exists() && f2.getFile() != null && f2.getFile().exists()) {
			long diff = f2.getFile().lastModified() - f1.getFile().lastModified();
			return diff > 0L ? -1 : (diff == 0L ? 0 : 1);
		}

		return Boolean.compare(f1.getFile() == null || !f1.getFile().exists(),
				f2.getFile() == null || !f2.getFile().exists());
	}
}
