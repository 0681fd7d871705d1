/*
 * One-method callback; onDone takes no arguments and returns nothing.
 */
package com.brarirel.pdf.reader;

/**
 * 回调
 */
public interface Callback {
	public void onDone();
}
