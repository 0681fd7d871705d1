/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on a crash, shows a
 * toast on a helper thread, gathers app version and Build fields into a map, and writes them with
 * the stack trace to a text file in the log directory. init must run first, since it supplies the
 * Context used for both the toast and the package lookup and saves the previous default handler.
 * After a non-null throwable is reported, the process is killed.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CrashHandler implements
		Thread.UncaughtExceptionHandler {

    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled by collectDeviceInfo and read by saveCrashReport; keys repeat across calls, so later
     * values replace earlier ones.
     */
    private Map deviceInfo = new HashMap();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    Context context;
    
    private CrashHandler() {}
    
    public static CrashHandler getInstance() {
        return instance;
    }
    
    public final void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // A non-null throwable is always handled here; the previous handler is used only when the
        // throwable is null and one was saved.
        boolean handled = false;
        if (ex != null) {
            handled = true;
            new CrashToastThread(this, ex).start();
            collectDeviceInfo(this.context);
            saveCrashReport(ex);
        }
        
        if (handled || defaultHandler == null) {
            try {
               // Waits three seconds so the toast thread has time to show its message before the
               // process is killed.
               Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
    
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx
                    .getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Reads every declared field of Build by reflection; a field whose read or toString throws
        // is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : "
                        + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }
    
    private String saveCrashReport(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        Iterator iterator = this.deviceInfo.entrySet().iterator();
        for (;iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // Each entry becomes a key=value line ahead of the stack traces.
            sb.append(key+"="+value+"\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Walks the cause chain and prints each cause's trace after the top-level one.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name is crash-, the time as yyyy-MM-dd-HH-mm-ss, a dash, the epoch milliseconds
            // and .txt; the millisecond part separates reports written within the same second.
            fileName = "crash-" + time + "-" + timestamp + ".txt";
            // The file is written only when external storage is mounted, and uncaughtException
            // does not use the returned name.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = StorageUtils.getLogDir();
                String path = dir.getAbsolutePath();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }
}
