/*
 * Draws a bookshelf background behind a grid of covers, tiling a shelf-panel image row by row
 * under the items and capping each row with left and right end pieces. The constructors call
 * loadBitmaps, which decodes the artwork into static fields shared by every instance and sizes the
 * grid from those images. loadBitmaps also installs a state-list selector built from
 * ShelfItemDrawable pieces. dispatchDraw paints the shelves first and then lets GridView draw the
 * children over them.
 */
package com.brarirel.bookshelves;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarirel.padbook.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BookshelfView extends GridView {
	
	/**
	 * Static, so every view shares one copy, and each new view decodes the images again and
	 * replaces them.
	 */
	private static Bitmap shelfPanelBitmap;
	private static Bitmap shelfLeftBitmap;
	private static Bitmap shelfRightBitmap;
	private static Bitmap coverBitmap;
	
	/**
	 * Size of one shelf panel tile; dispatchDraw steps across and down by these values.
	 */
	private static int shelfWidth;
	private static int shelfHeight;
	
	private Calendar calendar;

	public BookshelfView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadBitmaps(context);
	}	

	public BookshelfView(Context context) {
		super(context);
		this.loadBitmaps(context);
	}
	
	private void loadBitmaps(Context context){
		Bitmap components = BitmapFactory.decodeResource( context.getResources(), R.drawable.recent_bookcase_shelf_panel);
		if ( components != null )
		{ 
			// Tile size is taken only when the panel decodes; otherwise the earlier values are
			// kept.
			shelfWidth = components.getWidth();
			shelfHeight = components.getHeight();
			shelfPanelBitmap = components;
		}
		BookshelfView.coverBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.cover);
		BookshelfView.shelfLeftBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.recent_bookcase_shelf_panel_left);
		BookshelfView.shelfRightBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.recent_bookcase_shelf_panel_right);
		
		calendar = new GregorianCalendar();

		//cacheColorHint：设定绘制cache为指定颜色，如果绘制区域的颜色和这个值一样，那么cache(本来应该绘制的内容)不会被绘制。可以帮助优化滚动性能。默认是这个值为黑色(0xff000000)。
		setCacheColorHint(Color.TRANSPARENT);
	    setSelector(android.R.color.transparent);
	    setNumColumns(GridView.AUTO_FIT);//根据columnWidth自动设置
	    // Side padding equals the end-piece widths, so columns sit between the caps that
	    // dispatchDraw paints at each edge.
	    setPadding(BookshelfView.shelfLeftBitmap.getWidth(), 0, BookshelfView.shelfRightBitmap.getWidth(), 0);
	    setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	    // Columns are as wide as the cover image and AUTO_FIT picks the count: with no horizontal
	    // spacing set, 740 px of inner width and a 150 px cover give 4 columns.
	    setColumnWidth(BookshelfView.coverBitmap.getWidth());
	    
		
        // This selector replaces the transparent one set above. It uses the composite of cover and
        // blue spotlight while pressed, and the plain cover otherwise.
        StateListDrawable sel = new StateListDrawable();

        ShelfItemDrawable selectedCover = new ShelfItemDrawable(context, this);
        selectedCover.prepare();

        ShelfItemDrawable spotlight = new ShelfItemDrawable(context, this, R.drawable.components_spotlight_blue);
        spotlight.prepare();

        ShelfSelectorDrawable selectedItem = new ShelfSelectorDrawable(selectedCover, spotlight);
        sel.addState(new int[] { android.R.attr.state_pressed }, selectedItem);

        ShelfItemDrawable cover = new ShelfItemDrawable(context, this);

        sel.addState(new int[] {}, cover);

        // The default cover and the pressed composite both get the selector itself as their
        // overlay drawable.
        cover.setOverlayDrawable(sel);

        selectedItem.setOverlayDrawable(sel);

        setSelector(sel);
		
        // Keeps the selector drawn beneath the items instead of over them.
        super.setDrawSelectorOnTop(false);
	}

	protected void dispatchDraw(Canvas canvas) {
	    int count = this.getChildCount();
	    // Rows start at the first visible child's top, which goes negative while scrolling, so the
	    // shelves move with the content.
	    int top = count > 0 ? this.getChildAt(0).getTop() : 0;
	    int shelfCoverHeight = shelfHeight;
	    int shelfCoverWidth = shelfWidth;
	    int width = this.getWidth();
	    int height = this.getHeight();
		Bitmap shelfLeft = shelfLeftBitmap;
		Bitmap shelfRight = shelfRightBitmap;
	    
	    int bottom;
	    // Example: with a 200x150 panel, a 600x500 view and a first child at top -40, rows start
	    // at -40, 110, 260 and 410, and each row gets panels at x = 0, 200 and 400.
	    for (bottom = top; bottom < height; bottom += shelfCoverHeight) {
	        int left;
	        for (left = 0; left < width; left += shelfCoverWidth) {
	            canvas.drawBitmap(shelfPanelBitmap, left, bottom, null);
	        }
	        // End caps are drawn after the tiles so they sit over the row's outer panels, flush
	        // with each edge.
	        canvas.drawBitmap(shelfLeft, 0, bottom, null);
	        canvas.drawBitmap(shelfRight, width - shelfRight.getWidth(), bottom, null);
	    }
	    if(count > 0){
	    	bottom = this.getChildAt(count -1).getTop();
	    }
	    
	    calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.get(Calendar.DAY_OF_MONTH);
		calendar.get(Calendar.MONTH);
	    
		
	    // Children are drawn last, so covers appear on top of the shelves.
	    super.dispatchDraw(canvas);
	}
}
