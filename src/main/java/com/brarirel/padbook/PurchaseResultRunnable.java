/*
 * Acts on the server's purchase result string on the activity's UI thread, first sending message 0
 * to the activity's handler.
 */
package com.brarirel.padbook;

import com.user.account.session.UserSession;
import com.brarirel.pdf.reader.DataHelper;

final class PurchaseResultRunnable implements Runnable
{

	public final void run()
	{
        callback.activity.handler.sendEmptyMessage(0);
        // Only these three strings are handled; any other result does nothing after the handler
        // message.
        if (result.equals("BUY_BOOK_FAILED"))
        {
        	Runnable presentInfo = new MessageDialogRunnable(callback.activity, "错误:网络请求失败", 0);
        	callback.activity.runOnUiThread(presentInfo);
        }
        else if (result.equals("POINTS_NOT_ENOUGH"))
        {
        	Runnable presentInfo = new PurchaseDialogRunnable(callback.activity, "您账户的书币不足");
        	callback.activity.runOnUiThread(presentInfo);
	    }
        else if (result.equals("BUY_BOOK_SUCCESS"))
        {
        	//本地保存购买信息
        	int newSetId = bookSetId;
        	UserSession session = UserSession.getInstance();
        	String bookset = session.getBookSets();
        	StringBuilder builder = new StringBuilder();
        	if (bookset != null && bookset.length() > 0)
        	{
        		// Appends to the comma-separated owned-set list that startDownload searches: "3,7"
        		// with set 12 becomes "3,7,12", and an empty or missing list becomes "12".
        		builder.append(bookset).append(",").append(String.valueOf(newSetId));
        	}
        	else
        	{
        		builder.append(String.valueOf(newSetId));
        	}
        	session.setBookSets(builder.toString());
            DataHelper.saveAccount();
            
            // Downloads are allowed from now on. The balance is lowered only when it is not -1,
            // the failed-query mark, so 50 points minus a cost of 10 shows 40.
            callback.activity.allowDownload = true;
            //更新本地的点数记录
            if (callback.activity.points != -1)
            {
            	callback.activity.points -= cost;
            	callback.activity.updatePoints(callback.activity.points);
            }
            Runnable presentInfo = new MessageDialogRunnable(callback.activity, "消耗书币成功!\n您现在可以下载图书了。", 0);
        	callback.activity.runOnUiThread(presentInfo);	
	    }
	}

	private final String result;
	private final int bookSetId;
	private final int cost;
	private PurchaseCallback callback;
    
	PurchaseResultRunnable(PurchaseCallback callback, String result, int bookId, int cost)
    {
        this.callback = callback;
        this.result = result;
        bookSetId = bookId;
        this.cost = cost;
    }
}
