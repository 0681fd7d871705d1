/*
 * Caches the text view of a category row in its tag.
 */
package com.brarirel.padbook;

import android.widget.TextView;

/**
 * 仅仅为了提高性能
 */
final class ChannelViewHolder {
	TextView textView;
}
