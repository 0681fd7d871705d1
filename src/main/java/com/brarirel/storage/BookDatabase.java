/*
 * Reads the book catalogue from the SQLite file at DataHelper.getCatalogueDbPath() and maps rows
 * of T_CATEGORY, T_BOOKSET and T_BOOK into Category, BookSet and BookInfo objects; hasPaidHistory
 * alone reads the user database instead. Every query method opens the database into the shared
 * static field, runs one query, closes the cursor and database, and returns plain results.
 * listCategories adds two synthetic categories, ids -1 and -2, which listBookSetsByCategory treats
 * as special filters instead of category_id values.
 */
package com.brarirel.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.brarirel.pdf.reader.DataHelper;
import android.util.Log;

import com.brarirel.padbook.BookInfo;
import com.brarirel.pdf.reader.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于书库数据
 *
 */
public final class BookDatabase
{
	/**
	 * Created lazily by getInstance; only listBookSetsByCategory needs it, since the other queries
	 * are static.
	 */
	private static BookDatabase instance;
	
	public static BookDatabase getInstance(){
		if(instance==null){
			instance = new BookDatabase();
			}
		return instance;
	}
	
	/**
	 * Assigned by each query method and closed before it returns; every method except
	 * hasPaidHistory also resets it to null.
	 */
	private static SQLiteDatabase database; 
	
	//预置的书籍名称列表.
	private static String[] presetBookSetNames = new String[] {
			"乱世佳人(海南版)",
			"红旗谱",
			"简爱",
			"少帅传奇",
			"东陵盗宝",
			"蔷薇花案件",
			"川岛芳子",
			"茉莉花传奇",
			"罗成",
			"碧血剑",
			"红岩(高清)",
			"飞龙传",
			"葫芦兄弟",
			"金陵大盗",
			"狄公传奇",
			"茶花女(海南版)",
			"昨天的战争",
			"金鞭传"
		};
	
	/**
	 * Joins the preset names as quoted SQL literals for an IN clause, e.g. names A and B give
	 * 'A','B' with no trailing comma; none of the preset names contains a single quote.
	 */
	private static String buildPresetNameList(){
		String result = "";
		
		for(int i = 0; i < presetBookSetNames.length; i++){
			result += "'" + presetBookSetNames[i] + "'";
			
			if(i != presetBookSetNames.length - 1){
				result+=",";
			}
		}
		
		return result;
	}
	
	/**
	 * Takes a category id from listCategories: -1 returns sets whose names are in the preset list,
	 * -2 returns sets with bookset_id above AppConstants.siteId, a positive id filters on
	 * category_id, and any other value returns every set.
	 */
	public final List listBookSetsByCategory(int cateId){		
			
			if(cateId==-1)
			{
				List books = new ArrayList();
				database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				
				
				String vSQL = "SELECT bookset_id,bookset_name,category_id,book_count FROM T_BOOKSET WHERE bookset_name in(" + buildPresetNameList() + ")";
				
				Cursor cursor = database.rawQuery(vSQL, null);

				if (cursor.moveToFirst()) {
					do {
						BookSet book = new BookSet();
						book.setBookSetId(cursor.getInt(0));
						book.setBookSetName(cursor.getString(1));
						// Forced to -1 so these sets report the synthetic category they were
						// requested under, not their stored category_id; this query has no ORDER
						// BY.
						book.setCategoryId(-1);
						book.setBookCount(cursor.getInt(3));
						books.add(book);
					} while (cursor.moveToNext());
				}
				
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				if (database != null && database.isOpen()) {
					database.close();
					database = null;
				}

				return books;
			}else{
				Log.i("xrs", "query:"+cateId);
				List books = new ArrayList();
				database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				
				
				String vSQL = "SELECT bookset_id,bookset_name,category_id,book_count FROM T_BOOKSET";
				// cateId 0 or below -2 adds no WHERE clause, so the whole table is listed.
				if(cateId>0)
					vSQL+=" WHERE category_id="+String.valueOf(cateId);
				else if(cateId==-2){
					vSQL+=" WHERE bookset_id>"+AppConstants.siteId;
				}
				// Newest ids come first, e.g. ids 4, 9, 7 come back as 9, 7, 4.
				vSQL+=" ORDER BY bookset_id desc";
				
				Cursor cursor = database.rawQuery(vSQL, null);

				if (cursor.moveToFirst()) {
					do {
						BookSet book = new BookSet();
						book.setBookSetId(cursor.getInt(0));
						book.setBookSetName(cursor.getString(1));
						book.setCategoryId(cursor.getInt(2));
						book.setBookCount(cursor.getInt(3));
						books.add(book);
					} while (cursor.moveToNext());
				}
				
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				if (database != null && database.isOpen()) {
					database.close();
					database = null;
				}

				return books;
			}
		}

	/**
	 * Returns the stored categories with two fixed entries in front, id -1 at index 0 and id -2 at
	 * index 1; inserting at 0 and then at 1 keeps them in that order ahead of all stored rows.
	 */
	public final static List listCategories()
	{
		List categories = new ArrayList();
		database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String vSQL = "SELECT category_id,category_name FROM T_CATEGORY";
		Cursor cursor = database.rawQuery(vSQL, null);

		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				category.setCategoryId(cursor.getInt(0));
				category.setCategoryName(cursor.getString(1));
				categories.add(category);
			} while (cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
		
		Category category = new Category();
		category.setCategoryId(-1);
		category.setCategoryName("免费图书");
		categories.add(0, category);
		
		category = new Category();
		category.setCategoryId(-2);
		category.setCategoryName("最新上架");
		categories.add(1, category);
		
		return categories;
		}
	
	/**
	 * Counts every row in T_BOOK; stays 0 if the cursor yields no row.
	 */
	public final static int countBooks(){
		int count = 0;
		database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String vSQL = "SELECT COUNT(*) FROM T_BOOK";
		Cursor cursor = database.rawQuery(vSQL, null);

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
		    
		return count;
		}

    /**
     * Looks up book sets whose ids appear in the comma-separated ids string, binding each id as a
     * parameter, then reorders the matches by walking that string again.
     */
    public final static List listBookSetsByIds(String ids){
    	List books = new ArrayList();

		database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String vSQL = "SELECT bookset_id,bookset_name,category_id,book_count FROM T_BOOKSET";
		// Blank parts are dropped, so stray or doubled commas add no placeholder, e.g. ",3,,7"
		// gives ["3","7"] and the clause in(?,?).
		String[] idArgs = splitIds(ids);
		StringBuilder placeholders = new StringBuilder();
		for(int i = 0; i < idArgs.length; i++){
			if(i > 0){
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		vSQL += " WHERE bookset_id in(" + placeholders + ")";
		
		Cursor cursor = database.rawQuery(vSQL, idArgs);

		if (cursor.moveToFirst()) 
		{
			do 
			{
				BookSet book = new BookSet();
				book.setBookSetId(cursor.getInt(0));
				book.setBookSetName(cursor.getString(1));
				book.setCategoryId(cursor.getInt(2));
				book.setBookCount(cursor.getInt(3));
				books.add(book);
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
		
		//进行排序.
		try 
		{
			String sortIds = ids;
			
			// The sort works on the raw ids string; a leading comma makes it drop both the first
			// and the last character, e.g. ",3,7," becomes "3,7".
			if(ids.startsWith(","))
			{
				sortIds = ids.substring(1, ids.length() - 1);
			}
			
			List<BookSet> newBooks = new ArrayList<BookSet>();
			
			String[] idArr = sortIds.split(",");
			
			for(int i = 0; i < idArr.length; i++)
			{
				String idStr = idArr[i].trim();
				
				for(int j = 0; j < books.size(); j++)
				{
					if(idStr.equals(String.valueOf(((BookSet)books.get(j)).getBookSetId())))
					{
						// Inserting at index 0 reverses the id order: ids "5,3" first give [5],
						// then [3,5], so the last listed id ends up first. Ids with no matching
						// set are skipped, and an id listed twice adds its set twice.
						newBooks.add(0, (BookSet)books.get(j));
						break;
					}
				}
			}
			
			return newBooks;
		} 
		catch (Exception e)
		{
			// Any exception while sorting returns the query result in database order.
			return books;
		}
	}
    
    private static String[] splitIds(String ids){
    	List<String> result = new ArrayList<String>();
    	for(String part : ids.split(",")){
    		String id = part.trim();
    		if(id.length() > 0){
    			result.add(id);
    		}
    	}
    	return result.toArray(new String[result.size()]);
    }
    
    /**
     * Matches sets whose own name contains q or that hold any book whose name contains q; q is
     * wrapped in % and bound twice, so % or _ inside q still act as LIKE wildcards.
     */
    public final static List searchBookSets(String q){
    	List books = new ArrayList();
		database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		
		String vSQL = "SELECT bookset_id,bookset_name,category_id,book_count FROM T_BOOKSET";
		vSQL+=" WHERE bookset_name like ?  or "
				+ "(bookset_id in (select bookset_id from t_book where book_name like ?))";
		String pattern = "%" + q + "%";
		Cursor cursor = database.rawQuery(vSQL, new String[]{pattern, pattern});

		if (cursor.moveToFirst()) {
			do {
				BookSet book = new BookSet();
				book.setBookSetId(cursor.getInt(0));
				book.setBookSetName(cursor.getString(1));
				book.setCategoryId(cursor.getInt(2));
				book.setBookCount(cursor.getInt(3));
				books.add(book);
			} while (cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}

		return books;
	}
    
    /**
     * Lists one set's books sorted by book_name, mapping book_id to uuid, book_name to path,
     * cover_url to title and download_url to fileName.
     */
    public final static List listBooksBySetId(int setId){
    	List books = new ArrayList();

		database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String vSQL = "SELECT book_id,book_name,cover_url,download_url,bookset_id FROM T_BOOK";
		vSQL += " WHERE bookset_id=" + String.valueOf(setId);
		vSQL+=" ORDER BY book_name asc";
		
		Cursor cursor = database.rawQuery(vSQL, null);

		if (cursor.moveToFirst()) 
		{
			do 
			{
				BookInfo book = new BookInfo();
				book.setUuid(String.valueOf(cursor.getInt(0)));
				book.setPath(cursor.getString(1));
				book.setFileName(cursor.getString(3));
				book.setTitle(cursor.getString(2));
				
				books.add(book);
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) 
		{
			cursor.close();
		}

		if (database != null && database.isOpen()) 
		{
			database.close();
			database = null;
		}

		return books;
	}
    
    /**
     * Uses the same field mapping as listBooksBySetId and returns null when the set has no books;
     * with no ORDER BY, which row comes first is up to SQLite.
     */
    public static BookInfo findFirstBookBySetId(int setId){
    	BookInfo book = null;
    	
    	database = SQLiteDatabase.openDatabase(DataHelper.getCatalogueDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    	String vSQL = "SELECT book_id,book_name,cover_url,download_url,bookset_id FROM T_BOOK";
    	vSQL += " WHERE bookset_id=" + String.valueOf(setId);
    	vSQL+=" limit 1";
    	
    	Cursor cursor = database.rawQuery(vSQL, null);
    	
    	if (cursor.moveToFirst()) 
    	{
    		book = new BookInfo();
    		book.setUuid(String.valueOf(cursor.getInt(0)));
    		book.setPath(cursor.getString(1));
    		book.setFileName(cursor.getString(3));
    		book.setTitle(cursor.getString(2));
    	}
    	
    	if (cursor != null && !cursor.isClosed()) 
    	{
    		cursor.close();
    	}
    	
    	if (database != null && database.isOpen()) 
    	{
    		database.close();
    		database = null;
    	}
    	
    	return book;
    }
    
    /**
     * True only when the file at DataHelper.getUserDbPath() exists and its history table holds a successful order
     * with orderMoney of at least 5. A missing file or any exception gives false.
     */
    public static boolean hasPaidHistory(){
    	boolean result = false;
    	
    	// openDatabase without a create flag fails on a missing file, so this check returns false
    	// for that case without raising an exception.
    	if(new File(DataHelper.getUserDbPath()).exists()){
    		try
    		{
    			database = SQLiteDatabase.openDatabase(DataHelper.getUserDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    			
    			String vSQL = "select count(*) from history where orderStatus='支付成功' and orderMoney>=5";
    			
    			Cursor cursor = database.rawQuery(vSQL, null);

    			boolean paid = false;
    			if (cursor.moveToFirst()) {
    				int count = cursor.getInt(0);
    				
    				paid = count > 0;
    				}
    			
    			if (cursor != null && !cursor.isClosed()) {
    				cursor.close();
    			}

    			if (database != null && database.isOpen()) {
    				database.close();
    			}
    			
    			// Assigned only after the query and both closes have succeeded.
    			result = paid;
    		}
    		catch(Exception e)
    		{
    			
    		}
    	}
    	
		return result;
    }
}
