/*
 * Application subclass that stores itself for getAppContext, installs CrashHandler, and registers
 * a BookDownloader receiver for the BOOK_DOWNLOAD_REQUEST broadcast that
 * DocumentHelper.requestBookDownload sends.
 */
package com.brarirel.pdf.reader;

import android.app.Application;
import android.content.Context;

import com.brarirel.padbook.CrashHandler;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext throws NullPointerException if it is called before this assignment runs.
        instance = this;
        CrashHandler.getInstance().init(getApplicationContext());
        registerReceiver(new com.brarirel.padbook.service.services.BookDownloader(),
                new android.content.IntentFilter("BOOK_DOWNLOAD_REQUEST"));
    }
}
