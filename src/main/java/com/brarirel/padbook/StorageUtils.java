/*
 * Static helpers for the user's saved account in shared preferences and for app folders on
 * external storage. The account is encrypted through DataHelper before storing and decrypted after
 * reading while encryptionEnabled is set. Every folder getter builds its path from getStorageRoot
 * and creates the folder if it does not exist.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.brarirel.pdf.reader.BaseApplication;
import com.brarirel.pdf.reader.DataHelper;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class StorageUtils {
    /**
     * Read by both account methods, so saving and reading use the same mode.
     */
    private static boolean encryptionEnabled = true;
    private static String appDirName = "";
    
    /**
     * Returns null when no account was saved or the preferences were cleared; decryption failures
     * surface as the declared exceptions.
     */
    public static String getSavedAccount() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String account = BaseApplication.getAppContext().getSharedPreferences("XRS_USER_PREFERENCES", Context.MODE_PRIVATE).getString("XRS_USER_ACCOUNT", null); 
        if (account != null) {
            if (encryptionEnabled == true) {
                account = DataHelper.decrypt("", account);
            }
        } else{
            return null;
        }
        return account;
    }
    
    public static boolean saveAccount(String acc) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        android.content.SharedPreferences.Editor editor;
        if(encryptionEnabled==true)
            acc = DataHelper.encrypt("", acc);
        editor = BaseApplication.getAppContext().getSharedPreferences("XRS_USER_PREFERENCES", Context.MODE_PRIVATE).edit();
        editor.putString("XRS_USER_ACCOUNT", acc);
        // Returns whether the synchronous commit succeeded.
        return editor.commit();
    }
    
    public static String getFileName(String path) {
        String fileName = null;
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        // Requires both a slash and a dot anywhere in the path; the result is everything after the
        // last slash, extension included. For /sdcard/books/a.pdf this gives a.pdf, and for
        // /sdcard/books/readme it gives null.
        if (start != -1 && end != -1) {
            fileName = path.substring(start + 1, path.length());
        } else {
            fileName = null;
        }
        return fileName;        
    }
    
    public static boolean clearPreferences() {
        android.content.SharedPreferences.Editor editor;
        editor = BaseApplication.getAppContext().getSharedPreferences("XRS_USER_PREFERENCES", Context.MODE_PRIVATE).edit();
        // Removes every key in the preferences file, the saved account included.
        editor.clear();
        return editor.commit();
    }
    
    public static File getDownloadDir() {
        File downloadDir = null;
        File sdRoot = getStorageRoot();
        downloadDir = new File(sdRoot.getAbsolutePath() + "/download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }
    
    public static File getLogDir() {
        File logDir = null;
        File sdRoot = getStorageRoot();
        logDir = new File(sdRoot.getAbsolutePath() + "/log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }
    
    public static File getCoverDir() {
        File coverDir = null;
        File sdRoot = getStorageRoot();
        coverDir = new File(sdRoot.getAbsolutePath() + "/cover");
        if (!coverDir.exists()) {
            coverDir.mkdirs();
        }
        return coverDir;
    }

    public static File getAppDir() {
        File appDir = null;
        File sdRoot = getStorageRoot();
        // Unlike the other getters, this returns the root itself.
        appDir = new File(sdRoot.getAbsolutePath() + "");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    public static long getAvailableStorage() {
        long availableBlocks = 0L;
        String storageDirectory = Environment.getExternalStorageDirectory().toString();
        try {
            StatFs stat = new StatFs(storageDirectory);
            // Both factors are widened to long before multiplying; 1,000,000 blocks of 4096 bytes
            // is 4,096,000,000, beyond the int range.
            availableBlocks = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        } catch (RuntimeException ex) {
        }
        // Stays 0 when StatFs throws, so 0 also means the size could not be read.
        return availableBlocks;
    }
    
    private static File getStorageRoot() {
        
        // The root is the external storage directory joined with appDirName; mkdirs is attempted
        // when it is missing and its result is not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
