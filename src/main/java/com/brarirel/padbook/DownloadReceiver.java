/*
 * Handles the three broadcasts BooksDetailActivity registers for. A download request carries a
 * serialized BookInfo. The book is fetched at once when the network is up and the activity allows
 * download. Otherwise ownership of the set is checked before downloading or asking to buy: through
 * the session's cached set list or a server query when logged in, and through the local database
 * when not. The other two actions only inform the user, by dialog or toast.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.user.account.session.UserSession;
import com.brarirel.login.BookDatabase;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.DataHelper;

final class DownloadReceiver extends BroadcastReceiver
{

	public final void onReceive(Context context, Intent intent)
	{
		if (intent != null && intent.getAction() != null)
		{
			//文件下载请求
			if (intent.getAction().equals("downloadPdf"))
			{
				//获取广播中的图书对象
				String param = intent.getStringExtra("pdfParam");
				BookInfo book;
				//获取书籍对象
				if (param != null)
				{
					// A missing or undeserializable parameter drops the request without any
					// message.
					try
					{
						book = (BookInfo)DataHelper.deserialize(param);
					}
					catch (Exception ex)
					{
						return;
					}
				}
				else
					return;
				
		    	boolean canDownload = true;
		    	//检查网络是否连通
				if (!DocumentHelper.isNetworkConnected(activity.context))
				{
					// Without a network nothing else is tried; the user only sees a dialog.
					canDownload = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    		builder.setTitle(R.string.common_dlg_title)
		    		.setCancelable(true).setMessage(R.string.no_networks)
		    		.setPositiveButton("确定", new CloseDialogClickListener());
		    		AlertDialog dialog = builder.create();
		    		dialog.show();
				}
				
		    	if (canDownload)
		    	{
					//检查用户权限，如果没有下载权限，则提醒用户先购买图书
			    	if (activity.allowDownload)
		        	{
		    			//开始下载本书
		        		DocumentHelper.openOrDownloadBook(book, activity.context);
		    			activity.markBookPurchased(book.getUuid());
		    		}
		    		else
		    		{
		    			// Owned sets cached in the session are checked by startDownload; when none
		    			// are cached, the server is queried with a BookQueryCallback that is given
		    			// the book.
		    			if (UserSession.isLoggedIn())
		    			{
		    				//用户已登录，检查远程服务器
		    				if (UserSession.getInstance().getBookSets() != null)			    					
		    					activity.startDownload(UserSession.getInstance().getBookSets(), book);
		    				else
		    				{
		    					String userId = UserSession.getInstance().getUserId();
		    				    ServerApi.getInstance().queryBooks(userId, new BookQueryCallback(activity, book));		    					
		    				}
		    			}
		    			else
		    			{
		    				//用户未登录，检查本地数据库
		    		    	if (BookDatabase.hasBookset(activity.bookSetId))
		    		    	{
		    					// Setting allowDownload lets later requests in this screen skip
		    					// the database check.
		    					activity.allowDownload = true;
		    					//开始下载本书
		    		    		
		    		    		DocumentHelper.openOrDownloadBook(book, activity.context);
		    					activity.markBookPurchased(book.getUuid());
		    		    	}
		    		    	else
		    		    	{
		    			    	//弹出购买确认窗口，确定是否购买
		    		    		activity.confirmPurchase();
		    		    	}
		    			}
		    		}
		    	}
			}
			else if (intent.getAction().equals("DOWNLOAD_QUEUE_FULL"))
			{
				//下载队列已经满，需要提示用户
				String bookString = String.format(activity.context.getString(R.string.download_busy), Integer.valueOf(20));
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    		builder.setTitle(R.string.common_dlg_title)
	    		.setCancelable(true).setMessage(bookString)
	    		.setPositiveButton("确定", new DismissDialogClickListener());
	    		AlertDialog dialog = builder.create();
	    		dialog.show();
			}
			else if (intent.getAction().equals("downloadStart"))
			{
				String param = intent.getStringExtra("pdfParam");
				// Only the book name taken from the parameter is shown in the toast.
				param = DataHelper.getBookName(param);
				String message = String.format(activity.context.getString(R.string.download_begin), param);
				DocumentHelper.showToastText(activity.context, message);
			}
		}
	}
	
	DownloadReceiver(BooksDetailActivity activity)
	{
		this.activity = activity;
	}
	
	private BooksDetailActivity activity;
}
