/*
 * Searches book sets by the keyword passed in KEY_WORD and shows matches in the same grid layout
 * as the set list. Taps go to SearchResultClickListener, and openBookSet opens a chosen set's
 * detail screen with the same extras BookSetClickListener sends.
 */
package com.brarirel.padbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.storage.BookDatabase;
import com.brarirel.storage.BookSet;

import java.util.List;

public class SearchActivity extends Activity
{
	/**
	 * Static, so the latest results outlive this instance and are visible to other classes in the
	 * package.
	 */
	static List results;
	private BookSetAdapter adapter;
	private GridView gridView;

	void openBookSet(BookSet set)
	{
		Intent intent = new Intent(this, BooksDetailActivity.class);
		intent.putExtra("BOOKSETID", set.getBookSetId());
		intent.putExtra("BOOKSETNAME", set.getBookSetName());
		intent.putExtra("ALLOWDOWNLOAD", set.getCategoryId() == -1);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookset_layout_pad);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(new SearchResultClickListener(this));
		
        //设置为带返回的动作条
		getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("搜索结果");
		
        Intent intent = getIntent();
        if (intent != null)
        {        	
        	// Every apostrophe is removed before searching, so "Tom's" is searched as "Toms"; a
        	// keyword made only of apostrophes ends up empty and gets the input hint.
        	String input = intent.getStringExtra("KEY_WORD").replace("'", "");
        	if (input.length() > 0)
        	{
                //从数据库中搜索书集
                BookDatabase db = BookDatabase.getInstance();
                results = db.searchBookSets(input);
                adapter = new BookSetAdapter(this, results);
            	gridView.setAdapter(adapter);
            	// An empty result still sets the adapter, so the grid clears, and a no-result
            	// toast is shown.
            	if (results.size() == 0)
            	    DocumentHelper.showToast(this, R.string.search_noresult);
        	}
        	else
        	{
        		DocumentHelper.showToast(this, R.string.keyword_input_hit);
        	}
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;
		
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
			
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		
		return ret;
	}
}
