/*
 * Loads book files into a grid adapter, sorts them, and adds or removes single entries in place.
 * The package-visible fields books, adapter, selectedIndex and showingRecent are read and changed
 * directly by the listener classes, so they act as shared state. onCreateView must run first: it
 * sets context, wires the listeners, registers the update receiver and does the first load, and
 * each later load replaces both the list and the adapter.
 */
package com.brarirel.bookshelves;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.RecentFiles;
import com.brarirel.pdf.reader.SortSettings;
import com.shelf.records.store.BookRecords;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Grid of books. It shows either the shelf built from BookRecords or the recent-files list, chosen
 * by showingRecent.
 */
public final class BookshelfFragment extends Fragment
{
    Context context;
    private View rootView;
    
    private GridView gridView;
    private RadioGroup radioGroup;
    BookAdapter adapter;
    private UpdateReceiver updateReceiver;
    
	/**
	 * Replaced, not refilled, by each load; handlers index it with selectedIndex, so it must match
	 * the adapter's order.
	 */
	List books = new ArrayList();
	/**
	 * Grid position of the last clicked or long-pressed cell, read by the menu and dialog handlers
	 * to pick the book.
	 */
	int selectedIndex;	
    	
	boolean showingRecent = false;	
    private int sortMode = 0; // toggles between the two sort directions

    // key: 0 - sort by name, 1 - sort by date
    void sortBooks(final int key) {
    	// Returning early on an empty list also skips saving the key, so the stored sort key stays
    	// as it was.
    	if(this.books == null || this.books.size() == 0) 
    		return;

    	// With sortMode 0 a date sort applies fileModifiedAscComparator and sets sortMode to 1;
    	// repeating it applies the descending one and sets 0. sortMode is shared by both keys, so
    	// a name sort right after a date sort starts from the already flipped value.
    	if(key == 1) {
    		if(this.sortMode == 0) {
		  		Collections.sort(this.books, SortSettings.fileModifiedAscComparator);
    			this.sortMode = 1;			
		  	}
		  	else if(this.sortMode == 1) {
		  		Collections.sort(this.books, SortSettings.fileModifiedDescComparator);	
		  		this.sortMode = 0;
		  	}
		} else if(key == 0){
			if(this.sortMode == 0) {
		  		Collections.sort(this.books, SortSettings.fileNameDescComparator);
		  		this.sortMode = 1;
		  	}
		  	else if(this.sortMode == 1) {
		  		Collections.sort(this.books, SortSettings.fileNameAscComparator);
		  		this.sortMode = 0;						
		  	}
		}
	  	
     	if(this.adapter != null)
    		this.adapter.notifyDataSetChanged();
     	
	  	// Persisting the key lets the next loadBooks(false) apply this sort again through
	  	// sortBooks, which toggles sortMode once more.
	  	SortSettings.setSortKey(key, this.context);
    }    
    
    public final void refresh() {
    	// The shelf reload passes false, so it goes through sortBooks and flips the sort
    	// direction.
    	if(this.showingRecent)
    		this.loadRecentBooks();
    	else
    		this.loadBooks(false);
    }
    
    public final void addBook(final File book) {
    	
    	// New books go only into the shelf view, placed first without re-sorting; while the recent
    	// list is shown the call does nothing.
    	if(this.showingRecent == false) {
    		if(this.books != null)
        		this.books.add(0, book);
        	
        	if(this.adapter != null)
        		this.adapter.notifyDataSetChanged();
    	}
    }
	
	public final void loadBooks(boolean resort) {	
		String state = Environment.getExternalStorageState();
		// Both mounted and read-only states are accepted; any other state only shows a toast and
		// leaves the list as it was.
		if (!Environment.MEDIA_MOUNTED.equals(state) &&
			!Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				
			Toast.makeText(this.context, 
				this.context.getString(R.string.sdcard_invalid), 
				Toast.LENGTH_SHORT).show();
		} else {		
			if(this.books != null)
				this.books.clear();
			
			// Each record's value is taken as a file path; the keys serve only for iteration.
			List shelfBooks = new ArrayList();
			Context context = this.context;
			SharedPreferences recordsPrefs = BookRecords.getRecordPrefs(context);
			Map<String, ?> records = recordsPrefs.getAll();
			Set<String> keySet = records.keySet();
			for (String name : keySet) {
				String path = records.get(name).toString();
				File file = new File(path);		
				
				// records of missing files are dropped
				if(!file.exists())
					BookRecords.removeRecord(file, context);
				
				else
					shelfBooks.add(file);
			}	
			
			this.books = shelfBooks;		
			this.adapter = new BookAdapter(this.context, this.books);		
			
			this.gridView.setAdapter(this.adapter);					
			
			// false comes from the first load, refresh and removal of opened books, and flips the
			// direction through sortBooks; true comes from the shelf radio button.
			if(resort == false) {
				int sort = SortSettings.getSortKey(this.context);
				sortBooks(sort);
			} 
			
			else {
				int sort = SortSettings.getSortKey(this.context);
				
				if(this.books == null || this.books.size() == 0) 
		    		return;

		    	// re-applies the current order without toggling it
		    	if(sort == 1) {
		    		// sortMode holds the direction sortBooks last applied: for dates 0 means
		    		// descending and 1 ascending, for names 0 means ascending and 1 descending,
		    		// and these branches restore exactly that.
		    		if(this.sortMode == 0) {
				  		Collections.sort(this.books, SortSettings.fileModifiedDescComparator);
				  	}
				  	else if(this.sortMode == 1) {
				  		Collections.sort(this.books, SortSettings.fileModifiedAscComparator);		  	}
				} else if(sort == 0){
					if(this.sortMode == 0) {
				  		Collections.sort(this.books, SortSettings.fileNameAscComparator);
				  	}
				  	else if(this.sortMode == 1) {
				  		Collections.sort(this.books, SortSettings.fileNameDescComparator);
					}
				}
			  	
		     	if(this.adapter != null)
		    		this.adapter.notifyDataSetChanged();
		     	
			  	SortSettings.setSortKey(sort, this.context);
			}
		}
	}

	public final void loadRecentBooks() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) ||
			Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			
			if(this.books != null)
				this.books.clear();
			
			// The recent list becomes books, so position-based handlers now index recent files;
			// sortMode is left untouched.
			this.books = RecentFiles.getRecentFiles(context);
			this.adapter = new BookAdapter(this.context, this.books);	
			this.gridView.setAdapter(this.adapter);						
		} else {
			Toast.makeText(this.context, 
				this.context.getString(R.string.sdcard_invalid), 
				Toast.LENGTH_SHORT).show();
		}
	}
	
	public final void showFileInfo(final File file) {
	   	// Builds a multi-line message of name, time, date, size and absolute path, each filled
	   	// into a localized format string.
	   	String dlgMessage = String.format(context.getString(R.string.file_dlg_filename), file.getName());
	   	
	   	Date lastModified = new Date(file.lastModified());
	    // SimpleDateFormat uses the device's default locale and time zone for both the date and
	    // the time parts.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    String dateString = formatter.format(lastModified);
	    dateString = String.format(context.getString(R.string.file_dlg_filedate), dateString);
	    
	    SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
	    String timeString = formatter2.format(lastModified);
	    timeString = String.format(context.getString(R.string.file_dlg_filetime), timeString);
	    
	    dlgMessage = dlgMessage + "\n" + timeString;
	    dlgMessage = dlgMessage + "\n" + dateString;	    
	    
	    String fileSize = String.format(context.getString(R.string.file_dlg_filesize), 
	    	DocumentHelper.formatFileSize(file.length()));	    
	    dlgMessage = dlgMessage + "\n" + fileSize;	    
	    
	    String filePath = String.format(context.getString(R.string.file_dlg_filepath), 
	    	file.getAbsolutePath());	    
	    dlgMessage = dlgMessage + "\n" + filePath;
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("文件详情")
                .setCancelable(true)
                .setMessage(dlgMessage)
                .setPositiveButton("确定", new DismissListener());
        AlertDialog dlg = builder.create();
        dlg.show();
    }

	public final void removeBook(final File file) {
		
		// The in-memory list is changed only if the stored record was removed; a null list also
		// ends here.
		boolean removed = BookRecords.removeRecord(file, this.context);
		
		if(!removed || this.books == null) {
			return;
		}
		
		// Matches by absolute path rather than index, because the broadcast that leads here
		// carries only a path; only the first match is removed.
		for(int i = 0; i < this.books.size(); ++i) {
			String filePath = ((File)this.books.get(i)).getAbsolutePath();
			if(file.getAbsolutePath().equals(filePath)) {
				this.books.remove(i);									
				this.adapter.notifyDataSetChanged();				
				break;
			}
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// context is the hosting activity; every method that uses this.context depends on
		// onCreateView having run first.
		this.context = this.getActivity();	
		this.rootView = inflater.inflate(R.layout.pdf_grid, null); 
		
		this.radioGroup = (RadioGroup) this.rootView.findViewById(R.id.radioGroup1);
		this.radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));


		this.gridView = (BookshelfView) this.rootView.findViewById(R.id.bookshelfView1);		

		
		// Both a context menu listener and a long-click listener are set; the long-click one
		// returns false, so the press still opens the context menu after recording selectedIndex.
		this.gridView.setOnCreateContextMenuListener(new ContextMenuListener(this));

		this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		this.gridView.setOnItemClickListener(new ItemClickListener(this));

		// Listens for UPDATEGRID broadcasts on the activity; a view made again replaces the earlier
		// receiver, and onDestroy unregisters it.
		if (this.updateReceiver != null)
			this.getActivity().unregisterReceiver(this.updateReceiver);
		this.updateReceiver = new UpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPDATEGRID");
		this.getActivity().registerReceiver(updateReceiver, filter);
		
		// The load must come after the grid is found, because loadBooks sets the adapter on
		// gridView.
		loadBooks(false);
		 
		return this.rootView;
	}


	@Override
	public final void onDestroy() {
		
		// Unregisters from the same activity that onCreateView registered the receiver with.
		if (this.updateReceiver != null) {
			getActivity().unregisterReceiver(this.updateReceiver);
		}
		
		super.onDestroy();
	}
}
