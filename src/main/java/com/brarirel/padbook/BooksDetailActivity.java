/*
 * Shows the books of one set in a grid and gates their download behind a purchase.
 * DownloadReceiver handles download requests: with allowDownload set it downloads at once,
 * otherwise it checks the owned sets and falls back to confirmPurchase. Without login the purchase
 * spends AppConnect points; with login it goes through ServerApi. The result runnables send
 * message 0 to handler, set allowDownload and update points. The balance and menu items are
 * refreshed in onResume and onPrepareOptionsMenu.
 */
package com.brarirel.padbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.user.account.session.UserSession;
import com.brarirel.iads.AppConnect;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.storage.BookDatabase;

import java.util.List;

public class BooksDetailActivity extends Activity
{
	private BookAdapter adapter;
	private GridView gridView;
	private String bookSetName;
	int bookSetId;
	boolean allowDownload;
	List books;
	Context context;	
	ProgressDialog progressDialog;
	private Object lock = new Object();
	
	Handler handler = new DetailDismissHandler(this);
    
    /**
     * Marks only the first book whose uuid matches as selected and redraws the grid; with no match
     * nothing changes.
     */
    void markBookPurchased(String uuid)
    {
    	synchronized(lock)
    	{
    		for (int i = 0; i < books.size(); i++)
    		{
    			BookInfo book = (BookInfo)books.get(i);
    			if (book.getUuid().equals(uuid))
    			{
    				book.setSelected(true);
    				adapter.notifyDataSetChanged();
    				break;
    			}
    		}
    	} 
    }
	
    /**
     * bookSetIds is a comma-separated list of owned set ids. For example, "3,7,12" with bookSetId
     * 7 matches the second entry, so the book downloads and allowDownload stays true for later
     * taps; no match opens the purchase dialog.
     */
    final void startDownload(String bookSetIds, BookInfo book)
    {
		boolean hasBegin = false;
        String[] sets = bookSetIds.split(",");
        if (sets != null && sets.length > 0)
        {
        	for (int i = 0; i < sets.length; i++)
        	{
        		Log.i("xrs_pad", String.valueOf(bookSetId));
        		if (sets[i].equals(String.valueOf(bookSetId)))
        		{
        			hasBegin = true;
        			break;
        		}
        	}
        }
        
        if (hasBegin)
        {
			allowDownload = true;
			//开始下载本书
			DocumentHelper.openOrDownloadBook(book, context);
			markBookPurchased(book.getUuid());
        }
        else
        {
        	confirmPurchase();
        }
    }
    
    final void confirmPurchase()
    {
	    // Each book costs two points: a set of 5 books gives 5 << 1 = 10.
	    int totalCost = (books.size() << 1);
		String msg = bookSetName + "\n共" + books.size() + "册" + ",需消耗:" + totalCost + "书币";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("提示")
	    .setNegativeButton("取消", null)
	    .setCancelable(true).setMessage(msg)
	    .setPositiveButton("确定", new ChoiceClickListener(this, totalCost));
		AlertDialog dialog = builder.create();
		dialog.show();	        	    
    }
    
    //未登录时消耗本地书币，已登录时向服务器提交购买请求
    void purchaseBookSet(int setId, int cost)
    {
    	progressDialog = ProgressDialog.show(this, "请稍候", "正在提交请求,请稍候", true, true);
    	if (!UserSession.isLoggedIn())
    	{
    		// The logged-out path passes the cost and set id to PointsNotifierWithReward, whose
    		// runnables either record the purchase or report too few points.
    		AppConnect.getInstance(this).spendPoints(cost, new PointsNotifierWithReward(this, setId));
    	}
    	else
    	{
    		String userId = UserSession.getInstance().getUserId();
    		int totalCost = (books.size() << 1);
    		ServerApi.getInstance().buyBook(userId, setId, totalCost, new PurchaseCallback(this, setId, totalCost));
    	}
    }
    
    final void showAdOrOffers()
    {
    	// Prefers a pop-up ad with a hint toast about earning points by trying an app, and falls
    	// back to the offers wall when no pop-up is ready.
    	if (AppConnect.getInstance(this).hasPopAd(this))
    	{
    		AppConnect.getInstance(this).showPopAd(this);
    		DocumentHelper.showToastText(this, "安装APP并打开试用一分钟即可获取大量书币");
    	}
    	else
    	{
    		AppConnect.getInstance(this).showOffers(this);
    	}    		
    }
    
	/**
	 * Last known balance; -1 marks a failed query, and PurchaseResultRunnable skips deducting from
	 * it then.
	 */
	int points = 0;
    private MenuItem pointsItem;
    private MenuItem freeMoneyItem;
    
    /**
     * Stores the value even before the menu exists, so updateMenu can apply it once
     * onPrepareOptionsMenu has found the items.
     */
    void updatePoints(int value)
    {
        if (pointsItem != null)
        {
            if (value == -1)
                pointsItem.setTitle("书币余额:查询失败");
            else
                pointsItem.setTitle("书币余额:" + value);
        }        
        points = value;
    }
    
    private void updateMenu()
    {
        // VIP users see neither the balance nor the free-points item; both are hidden only when
        // both items were found.
        if (UserSession.isVip())
        {
            if (pointsItem != null && freeMoneyItem != null)
            {
                pointsItem.setVisible(false);
                freeMoneyItem.setVisible(false);
            }
        }
        else
        {
            updatePoints(points);
            
            if (freeMoneyItem != null)
            {
                freeMoneyItem.setVisible(true);
            }
        }
    }
    
    @Override  
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.books);
        
    	//获取当前活动实例
    	context = this;
    	
        receiver = new DownloadReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("downloadPdf");
    	filter.addAction("DOWNLOAD_QUEUE_FULL");
    	filter.addAction("downloadStart");
    	
    	//注册广播接收器
    	context.registerReceiver(receiver, filter);
    	
    	PreferenceManager.getDefaultSharedPreferences(context);
    	gridView = (GridView)findViewById(R.id.gridView1);
        Intent intent = getIntent();
        if (intent != null)
        {
            // Without the extra the set id defaults to 0.
            bookSetId = intent.getIntExtra("BOOKSETID", 0);
            bookSetName = intent.getStringExtra("BOOKSETNAME");
            setTitle(bookSetName);
            
            // VIP status overrides the ALLOWDOWNLOAD extra passed by the caller.
            if (UserSession.isVip())
            	allowDownload = true;
            else
            	allowDownload = intent.getBooleanExtra("ALLOWDOWNLOAD", false);
            //从数据库中装载本套图书
            BookDatabase db = BookDatabase.getInstance();
            // The books list is created only when an intent is present; markBookPurchased and
            // confirmPurchase rely on it.
            books = db.listBooksBySetId(bookSetId);
            adapter = new BookAdapter(this, books);
            gridView.setAdapter(adapter);
        }
        
        //设置为带返回的动作条
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    private DownloadReceiver receiver;
    
    /* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.book_detail_page_menu, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	   	//关闭当前接收器
		if (receiver != null)
		{
        	// Clearing the field keeps a second onDestroy from unregistering twice.
        	context.unregisterReceiver(receiver);
        	receiver = null;
		}			
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;
		
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
			
		case R.id.menu_free_money:
	    	showAdOrOffers();
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
        // The items are looked up on every prepare so updatePoints and updateMenu work on the
        // current menu.
        pointsItem = menu.findItem(R.id.menu_points);
        freeMoneyItem = menu.findItem(R.id.menu_free_money);
        updateMenu();
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
        //回到本页面后，判断用户状态能否下载图书
        if (UserSession.isVip())
        	allowDownload = true;
        
        updateMenu();
        
        // Logged-in users get their balance from the server through DetailCallback; others get it
        // from AppConnect points through PointsNotifier.
        if (UserSession.isLoggedIn())
        {
        	String userId = UserSession.getInstance().getUserId();
        	ServerApi.getInstance().queryPoints(userId, new DetailCallback(this));
        }
        else
            AppConnect.getInstance(this).getPoints(new PointsNotifier(this));
	}
}
