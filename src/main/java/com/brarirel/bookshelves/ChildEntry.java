/*
 * Plain holder for a child drawable, its four edge values and gravity, copied by ContainerState.
 */
package com.brarirel.bookshelves;

import android.graphics.drawable.Drawable;

final class ChildEntry {
        
    public Drawable drawable;
    
    public int top;
    public int left;
    public int bottom;
    public int right;

    public int gravity;
}
