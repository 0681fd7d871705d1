/*
 * Reports a failed purchase request: sends message 0 to the detail activity's handler, then shows
 * a network error dialog on the UI thread.
 */
package com.brarirel.padbook;

final class NetworkErrorRunnable implements Runnable
{

	public final void run()
	{
        callback.activity.handler.sendEmptyMessage(0);
        Runnable presentInfo = new MessageDialogRunnable(callback.activity, "请求失败:网络连接错误", 0);
    	callback.activity.runOnUiThread(presentInfo);
	}
	
    private PurchaseCallback callback;
    
    NetworkErrorRunnable(PurchaseCallback callback)
    {
        this.callback = callback;
    }
}
