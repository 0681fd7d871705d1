/*
 * Pager adapter that supplies three fixed fragments, created once in the constructor and returned
 * by position.
 */
package com.brarirel.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brarirel.pay.OrderHistoryFragment;

import java.util.ArrayList;

public final class AccountPagerAdapter extends FragmentPagerAdapter {
	private ArrayList fragments = new ArrayList();

	public AccountPagerAdapter(FragmentManager manager) {
		super(manager);

		// Insertion order fixes page positions: 0 is books, 1 is points and 2 is order history.
		this.fragments.add(new MyBooksFragment());
		this.fragments.add(new PointsFragment());
		this.fragments.add(new OrderHistoryFragment());
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return (Fragment) this.fragments.get(position);
	}
}
