/*
 * Static helpers over the user's SQLite database that list, add and test bookset ids in booktable
 * and clear booktable and history. Each operation opens the database at DataHelper.getUserDbPath()
 * inside one shared lock, does its work and closes it again, so no connection is kept between
 * calls. The static database field is reassigned on every open, and holding the lock keeps those
 * open and close cycles from overlapping.
 */
package com.brarirel.login;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.brarirel.pdf.reader.DataHelper;

public final class BookDatabase {
	   private static SQLiteDatabase database;
	   /**
	    * Shared monitor for every method; the static database field is only assigned while it is
	    * held.
	    */
	   private static Object lock = new Object();
	   /**
	    * Deletes every booktable row with a positive recid and leaves the history table untouched.
	    */
	   public static void clearBooksets() {
	      synchronized(lock) {
	         database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	         database.execSQL("delete FROM booktable where recid>0");
	         database.close();
	      }
	   }

	   /**
	    * Returns true when booktable holds at least one row for the id: a count of 2 gives true, a
	    * count of 0 gives false. It runs the same query as isBooksetStored but is public.
	    */
	   public static boolean hasBookset(int booksetId) {
	      
	         boolean result = false;
	         int count = 0;
	         synchronized(lock) {
	        	 database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	        	 String sql = "SELECT COUNT(*) FROM booktable where booksetid=" + booksetId;
	 	         Cursor cursor = database.rawQuery(sql, (String[])null);
	 	         // COUNT(*) returns a single row whose first column is the number of matching
	 	         // rows.
	 	         if(cursor.moveToFirst()) {
	 	            count = cursor.getInt(0);
	 	         }
	 	         if(cursor != null && !cursor.isClosed()) {
	 	        	 cursor.close();
	 	         }
	 	         if(database != null && database.isOpen()) {
	 	        	 database.close();
	 	         }
	 	         if(count > 0) {
	 	        	 result = true;
	 	         }
	         }
	         return result;
	       
	   }

	   /**
	    * Deletes every history row with a positive recid and leaves booktable untouched.
	    */
	   public static void clearHistory() {
	      synchronized(lock) {
	         database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	         database.execSQL("delete FROM history where recid>0");
	         database.close();
	      }
	   }

	   /**
	    * Inserts the id only when the count check finds no row for it, so two calls in sequence
	    * with the same id leave one row.
	    */
	   public static void addBookset(int booksetId) {
	      // The duplicate check takes and releases the lock itself, before the insert below takes
	      // it again.
	      if(!isBooksetStored(booksetId)) {
	         synchronized(lock) {
	            try {
	               
	               database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	               ContentValues values = new ContentValues();
	               values.put("booksetid", Integer.valueOf(booksetId));
	               database.insert("booktable", (String)null, values);
	               if(database != null && database.isOpen()) {
	            	   database.close();
	               }
	            } catch (Exception e) {
	               // Insert failures are logged under the tag addBookset and not rethrown, so
	               // callers cannot tell whether a row was added.
	               Log.i("addBookset", e.getLocalizedMessage());
	            }

	         }
	      }
	   }

	   /**
	    * Returns the stored ids joined by commas in recid order: rows holding 12, 7 and 30 give
	    * "12,7,30", and an empty table gives an empty string.
	    */
	   public static String getBooksetIds() {
	      synchronized(lock) {
	         database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	         Cursor cursor = database.rawQuery("SELECT booksetid FROM booktable order by recid asc", (String[])null);
	         String ids = "";
	         if(cursor.moveToFirst()) {
	            do {
	               int booksetId = cursor.getInt(0);
	               // The first id is appended with no leading comma; every later id gets a comma
	               // before it.
	               if(ids.length() == 0) {
	                  StringBuilder builder = new StringBuilder(String.valueOf(ids));
	                  ids = builder.append(String.valueOf(booksetId)).toString();
	               } else {
	                  StringBuilder builder = new StringBuilder(String.valueOf(ids));
	                  ids = builder.append(",").append(String.valueOf(booksetId)).toString();
	               }
	            } while(cursor.moveToNext());
	         }

	         if(cursor != null && !cursor.isClosed()) {
	            cursor.close();
	         }

	         if(database != null && database.isOpen()) {
	        	 database.close();
	        	 // Unlike the other methods, this one also sets the shared field to null after
	        	 // closing.
	        	 database = null;
	         }

	         return ids;
	      }
	   }

	   /**
	    * Private duplicate check for addBookset, using the same COUNT query and true-when-positive
	    * rule as hasBookset.
	    */
	   private static boolean isBooksetStored(int booksetId) {
	     
	         boolean result = false;
	         int count = 0;
	         synchronized(lock) {
	        	 database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), (CursorFactory)null, 16);
	        	 String sql = "SELECT COUNT(*) FROM booktable WHERE booksetid=" + String.valueOf(booksetId);
	 	         Cursor cursor = database.rawQuery(sql, (String[])null);
	 	         if(cursor.moveToFirst()) {
	 	            count = cursor.getInt(0);
	 	         }
	 	         if(cursor != null && !cursor.isClosed()) {
	 	        	 cursor.close();
	 	         }
	 	         if(database != null && database.isOpen()) {
	 	        	 database.close();
	 	         }
	 	         if(count > 0) {
	 	        	 result = true;
	 	         }
	         }
	         return result;
	        
	   }
	}
