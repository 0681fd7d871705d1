/*
 * Shows the crash toast from its own thread, logging the top stack frame first.
 */
package com.brarirel.padbook;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

final class CrashToastThread extends Thread {

    private CrashHandler handler;
    private final Throwable throwable;
    
    CrashToastThread(CrashHandler handler, Throwable throwable) {
        super();
        this.handler = handler;
        this.throwable = throwable;
    }
    
    @Override
    public final void run() {
        // Toast needs a Looper on the calling thread; prepare creates one and loop keeps it
        // running so the toast can be displayed.
        Looper.prepare();
        Log.v("-------error----", throwable.getStackTrace()[0].getLineNumber()+"-----"+
        		throwable.getStackTrace()[0].getClassName()+"----"+
        		throwable.getStackTrace()[0].getMethodName()+"----"+
        		throwable.getMessage());
        Toast.makeText(handler.context, "程序出现异常", Toast.LENGTH_LONG).show();
        Looper.loop();
    }

}
