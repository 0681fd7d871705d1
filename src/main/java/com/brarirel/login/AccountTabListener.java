/*
 * Pager listener that keeps the action bar's selected navigation tab in step with the page swiped
 * to.
 */
package com.brarirel.login;

import android.support.v4.view.ViewPager;

final class AccountTabListener extends ViewPager.SimpleOnPageChangeListener {
	private AccountActivity activity;

	AccountTabListener(AccountActivity accountActivity) {
		super();
		this.activity = accountActivity;
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.getActionBar().setSelectedNavigationItem(position);
	}
}
