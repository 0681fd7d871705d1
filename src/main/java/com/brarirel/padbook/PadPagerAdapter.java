/*
 * Supplies the home pager's four pages from a list built once in the constructor.
 */
package com.brarirel.padbook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brarirel.bookshelves.BookshelfFragment;
import com.brarirel.padbook.service.ui.ServiceTabFragment;

import java.util.ArrayList;

public final class PadPagerAdapter extends FragmentPagerAdapter {
    
    private ArrayList fragments; 
        
    public PadPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList();
        // The order sets the page index: 0 book sets, 1 bookshelf, 2 book list, 3 service tab;
        // PadHomeTabListener treats index 0 specially.
        fragments.add(new BookSetListFragment());
        fragments.add(new BookshelfFragment());
        fragments.add(new BookListFragment());
        fragments.add(new ServiceTabFragment());
    }
    
    @Override
    public final int getCount() {
        return fragments.size();
    }
    
    @Override
    public final Fragment getItem(int position) {
        // Returns the stored instance for the index; positions outside 0 to 3 throw.
        return (Fragment)fragments.get(position);
    }
}
