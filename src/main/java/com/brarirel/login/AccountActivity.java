/*
 * Runs the personal center screen. A VIP user sees a single layout with one button. Everyone else
 * sees a three-page ViewPager driven by three action-bar tabs, with the options menu switched
 * between two item groups by login state. onCreate registers a broadcast receiver for the
 * "REFERSH" action, and onDestroy unregisters it. The static helpers take the activity as a
 * parameter and share its points, progressDialog and pagerAdapter fields. They load or spend
 * points, send account updates to the server, show dialogs and refresh the three pages.
 */
package com.brarirel.login;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.brarirel.config.AppConfig;
import com.brarirel.iads.AppConnect;
import com.brarirel.padbook.R;
import com.brarirel.padbook.LoginFlags;
import com.brarirel.padbook.ServerApi;
import com.brarirel.pay.OrderHistoryFragment;
import com.user.account.session.UserSession;

import java.lang.reflect.Field;

/**
 * 定义用户账号面板跳转，通过{@link #onTabSelected}切换页面。
 */
public class AccountActivity extends FragmentActivity implements ActionBar.TabListener {
	/**
	 * Stays null when onCreate takes the VIP branch, because that branch returns before the pager
	 * is built.
	 */
	private ViewPager viewPager;
	AccountPagerAdapter pagerAdapter;
	private AccountRefreshReceiver refreshReceiver;
	Handler handler = new AccountActivityHandler(this);
	/**
	 * The amount that spendPoints asks AppConnect to spend; it starts at 0.
	 */
	int points = 0;
	/**
	 * Nothing in this class assigns it, so dismissProgress checks it for null before dismissing.
	 */
	ProgressDialog progressDialog;
	/**
	 * Null until onCreateOptionsMenu first runs, which is why updateMenuState checks it.
	 */
	private Menu menu;
	private MenuItem nickNameItem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("个人中心");

		// 添加返回按钮
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// The receiver is registered before the VIP check, so both the VIP and the pager paths
		// have it registered when onDestroy unregisters it.
		refreshReceiver = new AccountRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFERSH");
		registerReceiver(refreshReceiver, filter);
		
		// VIP users get no pager, no tabs and no points load, because this branch returns early.
		if(UserSession.isVip()){
			showVipView();
			return;
		}

		viewPager = new ViewPager(this);
		// Pages up to three positions on either side of the current one stay attached, so
		// switching among the three tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(3);
		// A ViewPager created in code needs a view id to host fragments. Hashing a fixed string
		// gives the same id on every run.
		viewPager.setId("VPS".hashCode());
		pagerAdapter = new AccountPagerAdapter(this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		setContentView(viewPager);
		viewPager.setOnPageChangeListener(new AccountTabListener(this));
		viewPager.setCurrentItem(0);

		actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		actionBar = getActionBar();

		// The tabs must be added in pager order, because onTabSelected passes the tab position
		// straight to setCurrentItem: 0 my books, 1 my account, 2 top-up history.
		actionBar.addTab(actionBar.newTab().setText("我的图书").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("我的账户").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("充值记录").setTabListener(this));
        // 通过反射关闭实体菜单键标记，使溢出菜单始终显示
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is asynchronous, and its result goes to AccountPointsNotifier.
        loadPoints();
	}
	
	/**
	 * Replaces the current content and strips every tab. It runs from onCreate and again from each
	 * onResume while the user is VIP.
	 */
	private void showVipView(){
		View view = this.getLayoutInflater().inflate(R.layout.vip_view, null);
		Button btn = (Button)view.findViewById(R.id.button1);
		btn.setOnClickListener(new AccountCancelListener(this));
        this.getActionBar().removeAllTabs();
        setContentView(view);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.account_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// The item is looked up again before every menu display, so the nickname and the visible
		// groups follow the current session.
		nickNameItem = menu.findItem(R.id.menu_nickName);
		updateMenuState();
		
		return true;
	}
    
    /**
     * A logged-in user sees group1 with the nickname as the item title, and anyone else sees
     * group2. It does nothing until both the menu and the item are known.
     */
    final void updateMenuState(){
    	if(menu != null && nickNameItem != null){
			if(UserSession.isLoggedIn()){
				menu.setGroupVisible(R.id.group1, true);
				menu.setGroupVisible(R.id.group2, false);
	    	    nickNameItem.setTitle(UserSession.getInstance().getNickName());
			}else{
				menu.setGroupVisible(R.id.group1, false);
				menu.setGroupVisible(R.id.group2, true);
			}
    		
    	}
    }
	
	final void loadPoints(){
		AppConnect.getInstance(this).getPoints(new AccountPointsNotifier(this));
	}
	
	static void spendPoints(AccountActivity activity){
		// Spends the whole stored points value in one call.
		AppConnect.getInstance(activity).spendPoints(activity.points, new AccountSpendPointsNotifier(activity));
	}
	
	static void showUpdateDialog(AccountActivity activity, String msg){
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("账户更新")
			  .setCancelable(true)
			  .setMessage(msg)
			  .setPositiveButton("确定", new AccountUpdateDismissListener());
		dialog.create().show();
	}
	
	static void updateAccount(AccountActivity activity, String id, int count, String booksetIds){
		// AppConfig is initialised before isEnabled is read. The resulting mode is 0 when enabled
		// and 1 otherwise, and it is passed both to the server and to the callback.
		AppConfig.init();
		// 根据配置决定提交的模式
		int mode;
		if(AppConfig.isEnabled()){
			mode = 0;
		}else{
			mode = 1;
		}
		ServerApi.getInstance().dataUpdate(id, count, booksetIds, mode, new AccountUpdateCallback(activity, mode));
	}
	
	static void dismissProgress(AccountActivity activity){
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
	}
	
	/**
	 * The casts rely on the adapter's page order: position 0 is MyBooksFragment, 1 is
	 * PointsFragment and 2 is OrderHistoryFragment.
	 */
	static void refreshPages(AccountActivity activity){
		((MyBooksFragment) activity.pagerAdapter.getItem(0)).loadBooks();
		((PointsFragment) activity.pagerAdapter.getItem(1)).refreshPoints();
		((OrderHistoryFragment) activity.pagerAdapter.getItem(2)).refreshOrders();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true, and any other id goes to the superclass result.
        boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
		    // 此ID代表应用程序图标
		    finish();
		    break;
		case R.id.menu_register:
			this.startActivity(new Intent(AccountActivity.this,RegisterActivity.class));
			break;
		case R.id.menu_login:
			this.startActivity(new Intent(AccountActivity.this,LoginActivity.class));
			break;
		case R.id.menu_logout:
			// The negative button has no listener, so it only closes the dialog. Logout happens
			// only through AccountLogoutListener.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("退出登录")
				  .setNegativeButton("取消", null)
				  .setCancelable(true)
				  .setMessage("真的要注销您的登录吗?")
				  .setPositiveButton("确定",new AccountLogoutListener(this));
			dialog.create().show();
			break;
		case R.id.menu_modify_pwd:
			this.startActivity(new Intent(AccountActivity.this,ModifyPwdActivity.class));
			break;
		case R.id.menu_nickName:
			String msg = "昵称:\n"+UserSession.getInstance().getNickName();
			msg += "\n登录名:\n"+UserSession.getInstance().getLoginName();
			AlertDialog.Builder userInfoDialog = new AlertDialog.Builder(this);
			userInfoDialog.setTitle("用户信息")
				  .setCancelable(true)
				  .setMessage("以下是您的账号信息:\n"+msg)
				  .setPositiveButton("确定", new UserInfoDismissListener());
			userInfoDialog.create().show();
			break;
		case R.id.menu_help:
			// The help text is an HTML string resource shown in a WebView inside the dialog,
			// loaded with no base URL.
			final View dialogView = this.getLayoutInflater().inflate(R.layout.html_layout,(ViewGroup) this.findViewById(R.id.dialog));
			WebView webView = (WebView)dialogView.findViewById(R.id.webView1);
			webView.loadDataWithBaseURL(null,getResources().getString(R.string.no_login_tips),"text/html","utf-8",null);
			new AlertDialog.Builder(this)
		    .setTitle("使用帮助")
		    .setView(dialogView)
		    .setCancelable(true)
		    .setPositiveButton("我知道了", new AccountHelpDismissListener())
		    .create()
		    .show();
			break;
		case R.id.menu_quit:
			this.finish();
			break;
		default:
			result =  super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {

	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		if(UserSession.isVip()){
			showVipView();
		}else{
		    // LoginFlags.loginRequired is used as a page index and then reset. For example, if it
		    // holds 1, this resume opens the account page once, and later resumes open page 0.
		    viewPager.setCurrentItem(LoginFlags.loginRequired);
		    if(LoginFlags.loginRequired != 0) LoginFlags.loginRequired = 0;
		}
	}
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The null check keeps unregisterReceiver from being called without a receiver.
        if(refreshReceiver != null) this.unregisterReceiver(refreshReceiver);
    }
}
