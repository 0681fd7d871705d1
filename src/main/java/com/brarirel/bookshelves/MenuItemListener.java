/*
 * Acts on the grid's context menu choices by item id, always on the book at the fragment's
 * selectedIndex. Reading and info act at once, and sort and name-display choices change settings
 * and redraw. Removing, deleting, removing opened books and clearing the shelf first show a
 * confirmation dialog whose positive button hands off to the matching listener, which reaches the
 * fragment through menuListener.
 */
package com.brarirel.bookshelves;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.SortSettings;

import java.io.File;

final class MenuItemListener implements MenuItem.OnMenuItemClickListener {

	ContextMenuListener menuListener;

	MenuItemListener(final ContextMenuListener listener) {
		this.menuListener = listener;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		
		int key;		
		File file;
		
    	// Ids match those assigned in ContextMenuListener; an unknown id does nothing.
    	switch(item.getItemId()) {    		    		
    		case 0:
    			
    			file = (File) this.menuListener.fragment.books.get(
    				this.menuListener.fragment.selectedIndex);
				  		
    			DocumentHelper.openPdf(file, 
    				this.menuListener.fragment.context);
    			
    			break;    			    		
    		
    		case 1:
    			
				file = (File) this.menuListener.fragment.books.get(
					this.menuListener.fragment.selectedIndex);				
				this.menuListener.fragment.showFileInfo(file);				
				
				break;
				
    		// Repeating a sort choice reverses its direction, since sortBooks toggles sortMode.
    		case 2: 
    			// sort by name
				this.menuListener.fragment.sortBooks(0);				
				break;
				
    		case 3:		
    			// sort by date
				this.menuListener.fragment.sortBooks(1);    					
				break;    			
    		
    		case 4:
    			
				// The display-name setting flips between 1, which shows titles, and 0; any other
				// nonzero value, such as 2, also becomes 0.
				key = SortSettings.getDisplayName(this.menuListener.fragment.getActivity());
				
				if (key != 0)
					key = 0;        					
				else
					key = 1; 
				
				SortSettings.setDisplayName(key, this.menuListener.fragment.getActivity());
				
				// No reload is needed because BookAdapter reads the setting again on each getView.
				if(this.menuListener.fragment.adapter != null)
					this.menuListener.fragment.adapter.notifyDataSetChanged();	    				 									
									
				break;	    			
			
			case 5:
				// remove the book from the bookshelf
				
				DialogInterface.OnClickListener listener;
				
				listener = new RemoveBookListener(this);
				
				// The negative button has a null listener, so it only closes the dialog.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this.menuListener.fragment.getActivity());
    			
    			builder1.setTitle("移除")
    			.setMessage("将文件从书架移除\n不会删除文件")
    			.setNegativeButton("取消", null)
    			.setPositiveButton("确定", listener)
    			.create().show();				
				
				break;			
			
			case 6:   		

				file = (File) this.menuListener.fragment.books.get(
						this.menuListener.fragment.selectedIndex);				
					
				// A file that no longer exists gets no dialog at all.
				if(file.exists()) {							
					String messageFormat;
					String message;					
					String fileName;
					
					messageFormat = this.menuListener.fragment.context.getString(R.string.book_delete_confirm);				
					fileName = file.getName();
					
					// Strips the extension for the message, so "notes.pdf" is shown as "notes".
					int pos = fileName.toLowerCase().lastIndexOf(".");
					
					if(pos >= 0)
						fileName = fileName.substring(0, pos);
			
					message = String.format(messageFormat, fileName);					
					AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this.menuListener.fragment.getActivity());							    							
					
					// DeleteBookListener receives the name without its extension for its toasts.
					deleteBuilder.setTitle("删除").setCancelable(true)
						.setMessage(message)
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DeleteBookListener(this.menuListener.fragment, file, fileName));				
					deleteBuilder.create().show();
				}    		
				
				break;
			
			case 7:
				
				DialogInterface.OnClickListener old_listener;				
				old_listener = new RemoveOldBooksListener(this);				
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this.menuListener.fragment.getActivity());
    			
    			builder.setTitle("移除")
    				.setMessage("将已打开过的文件从书架移除\n不会删除文件")
    				.setNegativeButton("取消", null)
    				.setPositiveButton("确定", old_listener)
    				.create().show();				
				
				break;		
				
			case 8:
				
				DialogInterface.OnClickListener clear_listener;				
				clear_listener = new ClearBooksListener(this);				
				
				AlertDialog.Builder clear_builder = new AlertDialog.Builder(this.menuListener.fragment.getActivity());
				
				clear_builder.setTitle("清空书架")
				.setMessage("将书架上的图书全部移除\n不会删除文件")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", clear_listener)
				.create().show();				
						
				break;					
		}
		
        // Returning false lets the menu's other click handling still run.
        return false;
    }		
}
