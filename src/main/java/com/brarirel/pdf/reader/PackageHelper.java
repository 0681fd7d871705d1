/*
 * Lazily created singleton that looks up this app's PackageInfo once and serves its package name
 * and version name. Whichever factory runs first fixes the context for the life of the process;
 * later context arguments are ignored.
 */
package com.brarirel.pdf.reader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * apk的相关信息
 */
public final class PackageHelper {
    private static PackageHelper instance;
    private Context context;
    private PackageInfo packageInfo;

    private PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Needs BaseApplication.onCreate to have run, since getAppContext reads the instance it sets.
     */
    public static PackageHelper getInstance() {
        if (instance == null) {
            instance = new PackageHelper(BaseApplication.getAppContext());
        }

        return instance;
    }

    public static PackageHelper getInstanceWithContext(Context context) {
        if (instance == null) {
            instance = new PackageHelper(context);
        }

        return instance;
    }

    /**
     * On NameNotFoundException the error is printed and null returned, so the next call retries
     * and both getters return null.
     */
    private PackageInfo loadPackageInfo() {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return packageInfo;
    }

    public final String getPackageName() {
        PackageInfo packageInfo = loadPackageInfo();
        if (packageInfo != null) {
            return packageInfo.packageName;
        }

        return null;
    }

    public final String getVersionName() {
        PackageInfo packageInfo = loadPackageInfo();
        if (packageInfo != null) {
            return packageInfo.versionName;
        }

        return null;
    }
}
