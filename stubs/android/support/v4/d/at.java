// Stand-in for android.support.v4.d.at: the page-change listener under an obfuscated name that
// PadHomeTabListener and AccountTabListener implement. It is support-v4's
// ViewPager.OnPageChangeListener, so ViewPager.setOnPageChangeListener takes it; a(int) is the
// page-selected call.
package android.support.v4.d;

import android.support.v4.view.ViewPager;

public interface at extends ViewPager.OnPageChangeListener {

	void a(int position);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	default void onPageScrollStateChanged(int state) {
	}
}
