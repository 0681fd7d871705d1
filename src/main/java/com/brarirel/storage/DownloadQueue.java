/*
 * Keeps a persistent list of download URLs in the urltable table of the user database at
 * DataHelper.getUserDbPath(), with a status, progress and size for each row. Every method takes
 * the same static lock, opens the database into the shared static field, runs one statement and
 * closes it, so calls from different threads run one at a time. addUrl calls countUrls and
 * containsUrl while already holding the lock; Java monitors are reentrant, so this nesting does
 * not block. The remaining methods find rows by exact url.
 */
package com.brarirel.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.brarirel.pdf.reader.DataHelper;
import android.util.Log;

import com.brarirel.padbook.service.services.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public final class DownloadQueue
{
	
	/**
	 * Reassigned by each method while it holds lock; unlike in BookDatabase, it is not reset to
	 * null after closing.
	 */
	private static SQLiteDatabase database; 

	private static Object lock = new Object();
	
	/**
	 * Inserts url with STATUS_WAITING only when the table has fewer than 20 rows and url is not
	 * already present; otherwise nothing is inserted and the caller is not told. Insert failures
	 * are logged and swallowed.
	 */
	public final static void addUrl(final String url){
		synchronized(lock){
			if(countUrls()<20){
				if(!containsUrl(url)){
					try
					{
						// Opened only after countUrls and containsUrl have each closed their own
						// connection.
						database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
						 
						ContentValues cv = new ContentValues();
						cv.put("url", url);
						cv.put("status", DownloadTask.STATUS_WAITING);
						
						database.insert("urltable", null, cv);
						
						Log.i("brarirel", "add url to database!");
						
						if (database != null && database.isOpen()) 
						{
						    database.close();
						}
					}
					catch(Exception e)
					{
						Log.i("addurl", e.getLocalizedMessage());
					}
				}
			}
		}
	}
	
	/**
	 * Returns tasks in ascending urlid order with only url and status filled; progress and size
	 * are read separately through getProgress and getSize.
	 */
	public final static List listDownloadTasks(){
		synchronized(lock){
			List tasks = new ArrayList();
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String vSQL = "SELECT urlid,url,status FROM urltable order by urlid asc";
			Cursor cursor = database.rawQuery(vSQL, null);

			if (cursor.moveToFirst()) {
				do {
					DownloadTask task = new DownloadTask();
					task.setStatus(cursor.getInt(2));
					task.setUrl(cursor.getString(1));
					tasks.add(task);
				} while (cursor.moveToNext());
			}
			
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			if (database != null && database.isOpen()) {
			    database.close();
			}

			return tasks;
		}
	}
	
	/**
	 * Deletes every row with this exact url and reports whether any row was removed.
	 */
	public final static boolean removeUrl(final String url){
		synchronized(lock){
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			String conStr = "url=?";
				String[] whereValue = {url};
				
				int deletedCount = database.delete("urltable", conStr, whereValue);
				
				if (database != null && database.isOpen()) 
				{
					database.close();
				}
				
				if(deletedCount > 0)
				{
					return true;
				}
				else
				{
					return false;
				}
		}
	}
	
	/**
	 * Always writes status; progress is written only when 0 or more, and size only when non-null,
	 * so (url, s, -1, null) changes status alone. Returns false when no row has taskUrl or on any
	 * exception.
	 */
	public final static boolean updateTaskStatus(final String taskUrl, final int status, final int progress, final String size){
		synchronized(lock){
			try
			{
				database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				 
				ContentValues cv = new ContentValues();
				cv.put("status", status);
				if(progress >= 0)
				{
					cv.put("progress", progress);
				}
				if(size != null)
				{
					cv.put("size", size);
				}
				
				int rowCount = database.update("urltable", cv, "url=?", new String[]{taskUrl});
				
				if (database != null && database.isOpen()) 
				{
				    database.close();
				}
				
				if(rowCount > 0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch(Exception e){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * Counts all queued rows for the 20-row limit in addUrl.
	 */
	private static int countUrls(){
		synchronized(lock){
			int count = 0;
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String vSQL = "SELECT COUNT(*) FROM urltable";
			Cursor cursor = database.rawQuery(vSQL, null);

			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				}
			
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			if (database != null && database.isOpen()) {
			    database.close();
			}
			    
			return count;
		}
	}
	
	/**
	 * True when at least one row already has this exact url.
	 */
	private static boolean containsUrl(final String url){
		synchronized(lock){
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String vSQL = "SELECT COUNT(*) FROM urltable WHERE url=?";
			
			Cursor cursor = database.rawQuery(vSQL, new String[]{String.valueOf(url)});
			
			int existCount = 0;
			
			if (cursor.moveToFirst()) 
			{
				existCount = cursor.getInt(0);
			}
			
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}

			if (database != null && database.isOpen()) 
			{
			    database.close();
			}
			
			if(existCount > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	
	/**
	 * Returns the stored size for url, or "0" when no row matches.
	 */
	public final static String getSize(final String url)
	{
		synchronized(lock){
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "SELECT size FROM urltable  where url=?";
			
			String result = "0";
			
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(url)});
			
			if (cursor.moveToFirst()) 
			{
				result = cursor.getString(0);
			}
			
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}

			if (database != null && database.isOpen()) 
			{
			    database.close();
			}
			
			return result;
		}
	}
	
	/**
	 * Returns the stored progress for url, or 0 when no row matches.
	 */
	public final static int getProgress(final String url)
	{
		synchronized(lock){
			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "SELECT progress FROM urltable  where url=?";
			
			int result = 0;
			
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(url)});
			
			if (cursor.moveToFirst()) 
			{
				result = cursor.getInt(0);
			}
			
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}

			if (database != null && database.isOpen()) 
			{
			    database.close();
			}
			
			return result;
		}
	}
}
