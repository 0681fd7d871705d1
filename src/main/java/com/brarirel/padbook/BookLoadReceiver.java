/*
 * Receives the category-selection broadcast sent when a channel row is clicked and reloads the
 * book set list fragment for that category id.
 */
package com.brarirel.padbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用于接收Category item点击消息,并根据消息中的分类id更新书籍列表
 */
final class BookLoadReceiver extends BroadcastReceiver {
	private BookSetListFragment fragment;

	BookLoadReceiver(BookSetListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("LOADBOOKS")) {
			// A missing extra yields category id 0.
			int categoryId = intent.getIntExtra("MESSAGEPAYLOAD", 0);//get the id there
			fragment.loadBookSets(categoryId);
		}
	}
}
