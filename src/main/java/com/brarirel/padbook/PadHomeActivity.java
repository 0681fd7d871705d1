/*
 * Runs the tablet home screen: a ViewPager with four pages kept in step with four action-bar tabs,
 * plus a sliding menu from the superclass. onCreate sets up the payment and ad services and the
 * databases before building the pager. The broadcast helpers tell other screens about file changes
 * through the UPDATEGRID action and a separate fileDeleted action.
 */
package com.brarirel.padbook;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brarirel.iads.AppConnect;
import com.brarirel.pdf.reader.DataHelper;
import com.torsaria.pay.PayConnect;

import java.io.File;

public class PadHomeActivity extends SlidingMenuActivity implements ActionBar.TabListener 
{
	private ViewPager viewPager;
	private PadPagerAdapter pagerAdapter;
	
	public PadHomeActivity()
	{
		super(R.string.app_name);
	}
	
	public final void showBookSetsTab()
	{
    	// Brings back the first page, the one the books tab shows.
    	if (viewPager.getCurrentItem() != 0)
    	{
    		viewPager.setCurrentItem(0);
    	}		
	}
	
	/**
	 * Type 2 carries the path of an updated file, type 1 in broadcastFileRemoved a removed one,
	 * and type 3 in broadcastReloadFiles no path at all.
	 */
	public final void broadcastFileUpdate(File file)
	{
		Intent intent = new Intent("UPDATEGRID");
		intent.putExtra("MESSAGE_TYPE", 2);
		intent.putExtra("FILEPATH", file.getAbsolutePath());
		sendBroadcast(intent);
	}
	
    public final void broadcastReloadFiles()
    {
    	Intent intent = new Intent("UPDATEGRID");
    	intent.putExtra("MESSAGE_TYPE", 3);
    	this.sendBroadcast(intent);
    }

    public final void broadcastFileDeleted(File file)
    {
    	// Uses its own action and extra name, so receivers of UPDATEGRID do not get it.
    	Intent intent = new Intent("fileDeleted");
		intent.putExtra("deleteFileName", file.getAbsolutePath());
		sendBroadcast(intent);
    }
    
	public final void broadcastFileRemoved(File file)
	{
    	Intent intent = new Intent("UPDATEGRID");
    	intent.putExtra("MESSAGE_TYPE", 1);
    	intent.putExtra("FILEPATH", file.getAbsolutePath());
    	sendBroadcast(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//初始化万普支付
		PayConnect.getInstance("YOUR_APP_ID", "YOUR_CHANNEL", this);

		//初始化AppConnect
		AppConnect.getInstance("YOUR_APP_ID", "YOUR_CHANNEL", this);
		
		//初始化弹出广告
		AppConnect.getInstance(this).initPopAd(this);
		
        // Runs before the pager and its fragments are created.
        DataHelper.initDatabases(this);

		viewPager = new ViewPager(this);
		// Keeps pages up to four positions away alive, so all four tab pages stay created while
		// the user switches.
		viewPager.setOffscreenPageLimit(4);
		// A pager made in code has no id, and the fragment manager needs one to find its pages
		// again after recreation; hashing a fixed string gives the same id on every run.
		viewPager.setId("VP".hashCode());
		pagerAdapter = new PadPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		setContentView(viewPager);
		
		// Swipes are handled by PadHomeTabListener; tab taps come through onTabSelected below.
		viewPager.setOnPageChangeListener(new PadHomeTabListener(this));
		viewPager.setCurrentItem(0);
		getSlidingMenu().setTouchModeAbove(1);
		
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar
				.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		final ActionBar tabBar = getActionBar();
		// Tab order must match page positions, since onTabSelected moves the pager to the tapped
		// tab's position.
		tabBar.addTab(tabBar.newTab().setText(getString(R.string.vp_books))
				.setTabListener(this));
		tabBar.addTab(tabBar.newTab().setText(getString(R.string.act_my_bookshelf))
				.setTabListener(this));
		tabBar.addTab(tabBar.newTab().setText(getString(R.string.vp_downloaded))
				.setTabListener(this));
		tabBar.addTab(tabBar.newTab().setText(getString(R.string.vp_download_task))
				.setTabListener(this));
		
		setupSlidingMenu();
	}

	/**
	 * SlidingMenuActivity.onCreate has already put menu_frame behind the pages, the category list
	 * (ChannelFragment) into it and set the menu's look; here the menu follows the page shown: it
	 * opens by a swipe only on the first page, as PadHomeTabListener keeps it on page changes.
	 */
	private void setupSlidingMenu()
	{
		getSlidingMenu().setTouchModeAbove(viewPager.getCurrentItem() == 0 ? 1 : 0);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		// Any exception from restoring saved state is swallowed, so the activity still starts with
		// what onCreate built.
		try 
		{
			super.onRestoreInstanceState(savedInstanceState);
		} 
		catch (Exception ex) 
		{
			//忽略异常
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);	
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) 
	{
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) 
	{
		viewPager.setCurrentItem(tab.getPosition());
		super.setSelectedIndex(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) 
	{
	}
}
