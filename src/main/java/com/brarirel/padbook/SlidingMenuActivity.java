/*
 * Base activity with a sliding side menu and an action-bar options menu. onCreate sets the title,
 * places a ChannelFragment in the behind view or finds the restored one, configures the sliding
 * menu, initialises UserSession, forces the overflow button and runs a non-manual update check.
 * onPostCreate posts a ShowMenuRunnable. The options menu routes items to data clearing, the
 * account screen, a manual update check, AppConnect feedback, a store listing, about, local PDF
 * picking, import/export help and a search dialog. Its account item title follows the login state
 * through onPrepareOptionsMenu and onResume.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.brarirel.iads.AppConnect;
import com.brarirel.login.AccountActivity;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.PackageHelper;
import com.brarirel.update.UpdateChecker;
import com.artifex.mupdfdemo.ChoosePDFActivity;
import com.user.account.session.UserSession;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.reflect.Field;

public class SlidingMenuActivity extends SlidingFragmentActivity {
	
	private int titleResId;
	private Fragment menuFragment;
	SlidingMenu slidingMenu;
	
	ProgressDialog progressDialog;
    /**
     * Built with this activity so it can reach the activity's fields, such as progressDialog.
     */
    Handler handler = new ProgressDismissHandler(this);
    private UpdateChecker updateChecker;
	int selectedIndex;
	
	/**
	 * Null until the options menu is first prepared; onResume checks for this before updating the
	 * title.
	 */
	private MenuItem accountItem;

	/**
	 * Subclasses pass the string resource that onCreate uses as the title.
	 */
	public SlidingMenuActivity(int titleResId) {

		this.titleResId = titleResId;
	}
	/**
	 * 
	 * 描述:根据登录情况更新标题.
	 */
	private void updateTitle() {
		if (UserSession.isLoggedIn()) {
			accountItem.setTitle("个人中心");
		} else {
			accountItem.setTitle("个人中心(未登录)");
		}
	}

	/**
	 * The checker is made once and reused. isManual is true only for the check menu item and
	 * false on create.
	 */
	private void checkForUpdate(boolean isManual) {
		if (updateChecker == null) {
			updateChecker = new UpdateChecker(this);
		}
		updateChecker.checkForUpdate(isManual);
	}
	
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content is set, so this comes first after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setTitle(titleResId);
		
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame, null));
		// Only a fresh start adds the menu fragment; after recreation the fragment manager has
		// already restored it, so it is looked up instead of being added twice.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			
			menuFragment = new ChannelFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
		
		// customize the SlidingMenu
		slidingMenu = getSlidingMenu();
		slidingMenu.j();
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.i();
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.b(1);
		slidingMenu.setBehindWidth(350);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Runs before the options menu is prepared, where updateTitle queries
		// UserSession.isLoggedIn.
		UserSession.init();

		/*
		 * 强制显示溢出菜单按钮.
		 */
		try {
			// Clearing the private flag makes the platform report no hardware menu key, so the
			// overflow button is shown. If the field is missing or not writable, the error is only
			// logged and onCreate goes on to checkForUpdate.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		checkForUpdate(false);
	}
	
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater(); 
		inflater.inflate(R.menu.main, menu); 
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_clear:
			// Starts all false and is passed both to the dialog as the initial ticks and to the
			// two listeners, so they share one array.
			final boolean[] checkItems = new boolean[4];
			new AlertDialog.Builder(this)
					.setTitle("数据清理")
					.setMultiChoiceItems(new String[] { "删除已下载的图书",	"删除缓存图片", "删除下载时产生的临时文件", },
							checkItems, new CheckedChangeListener(checkItems))
					.setPositiveButton("确定",
							new ClearDataClickListener(this, checkItems))
					.setNegativeButton("取消", null).show();
			return true;
		case R.id.menu_account:
			startActivity(new Intent(this, AccountActivity.class));
			return true;
		case R.id.menu_check:
			checkForUpdate(true);
			return true;

		case R.id.menu_reply:
			AppConnect.getInstance(this).showFeedback(this);
			
			return true;
		case R.id.menu_comments:
			try {
				// Builds a market URI from the package name. If no activity can handle it,
				// startActivity throws and the catch shows a failure toast.
				Uri uri = Uri.parse("market://details?id=" + PackageHelper.getInstance().getPackageName());  
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		        startActivity(it);  
			} catch (Exception e) {
				DocumentHelper.showToast(this, R.string.start_market_failed);
			}
			
			return true;
		case R.id.menu_about:
			 
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		case R.id.menu_local:
			startActivity(new Intent(this, ChoosePDFActivity.class));

			return true;
		case R.id.menu_wifi:
			
			
			// Tells the user to connect by cable and copy PDFs to or from the download directory
			// whose path is shown.
			String msg = "用数据线将您的设备连接到电脑,打开目录:\n"
					+ StorageUtils.getDownloadDir().getPath()
					+ "\n您可以将该目录中的pdf文件备份到电脑,也可以将您电脑中的pdf文件复制到该目录,以便在您的设备上阅读。";
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        alertDialogBuilder.setTitle("图书导入与导出")
	                .setCancelable(true)
	                .setMessage(msg)
	                .setPositiveButton("确定", new DismissClickListener());
	        alertDialogBuilder.create().show();
			
			
			
			return true;
			
		case R.id.menu_search:
			View v = getLayoutInflater().inflate(R.layout.book_search, (ViewGroup) findViewById(R.id.dialog));
			final EditText et = (EditText) v.findViewById(R.id.editText_loginName); 
		
			(new AlertDialog.Builder(this)).setTitle("请输入搜索关键字").setView(v)
			.setNegativeButton("取消", null)
			.setPositiveButton("确定", new SearchDialogClickListener(this, et)).create().show();

			// Uses break rather than return, so the search item goes on to the superclass handler
			// after its dialog is shown.
			break;
		case android.R.id.home:
			// The home button opens or closes the sliding menu.
			toggle();
			return true;
		}

		// Items not matched above fall to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Posting defers opening the menu until after onPostCreate has returned.
		new Handler().post(new ShowMenuRunnable(this));
	}
	
	/**
	 * Called before the menu is shown, so the account title matches the current login state. The
	 * item is also kept for onResume.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		accountItem = menu.findItem(R.id.menu_account);
		updateTitle();
		return true;
	}
	
	public void onResume() {
		super.onResume();
		// Refreshes the title when returning, for example from AccountActivity, but only once the
		// menu has been prepared.
		if (accountItem != null) {
			updateTitle();
		}
	}
	
    

}
