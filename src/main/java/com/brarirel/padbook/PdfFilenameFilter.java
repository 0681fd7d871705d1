/*
 * Accepts names ending in .pdf in any letter case, such as Book.PDF, and ignores the directory
 * argument.
 */
package com.brarirel.padbook;

import java.io.File;
import java.io.FilenameFilter;

final class PdfFilenameFilter implements FilenameFilter {
	@Override
	public final boolean accept(File dir, 
								String filename) {
		return filename.toLowerCase().endsWith(".pdf");
	}
}
