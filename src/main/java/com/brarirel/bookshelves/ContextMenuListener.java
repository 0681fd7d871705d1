/*
 * Fills the grid's long-press context menu and attaches one MenuItemListener per item. Item ids 0
 * to 4 are always offered; ids 5 to 8, which change the shelf records, are added only while the
 * shelf rather than the recent list is shown. MenuItemListener switches on these same ids, so the
 * two must stay in step.
 */
package com.brarirel.bookshelves;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import com.brarirel.padbook.R;

final class ContextMenuListener implements View.OnCreateContextMenuListener {

	BookshelfFragment fragment;

	ContextMenuListener(final BookshelfFragment frag) {
		this.fragment = frag;
	}
	
/*=============================================================================
					Public Methods
 =============================================================================*/		
	
	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		
		// Each item uses its id also as its order, so items appear in id order.
		menu.add( 
        	Menu.NONE, 
        	0, 
        	0, 
        	R.string.context_menu_read);	
		menu.add( 
        	Menu.NONE, 
        	1, 
        	1, 
        	R.string.context_menu_info);		
		menu.add( 
        	Menu.NONE, 
        	2, 
        	2, 
        	R.string.c_sort_name);				
		menu.add( 
        	Menu.NONE, 
        	3, 
        	3, 
        	R.string.c_sort_date);		
		menu.add( 
        	Menu.NONE, 
        	4, 
        	4, 
        	R.string.c_switch_name);		
				
		if(!this.fragment.showingRecent) {
			menu.add( 
	        	Menu.NONE, 
	        	5, 
	        	5, 
	        	R.string.context_menu_remove_from_bookshelf);
				
			menu.add( 
	        	Menu.NONE, 
	        	6, 
	        	6, 
	        	R.string.context_menu_book_delete);
				
			menu.add( 
	        	Menu.NONE, 
	        	7, 
	        	7, 
	        	R.string.c_remove_old_book);				
			
			menu.add( 
		        Menu.NONE, 
		        8, 
		        8, 
		        R.string.c_clear_books);			
		}				
		
		// A new listener per item, all sharing this object to reach the fragment.
		for(int i = 0; i < menu.size(); ++i) {
			menu.getItem(i).setOnMenuItemClickListener(new MenuItemListener(this));
		}		
	}	
}
