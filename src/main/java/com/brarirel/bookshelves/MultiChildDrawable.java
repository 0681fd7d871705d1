/*
 * A Drawable that stacks several child drawables and keeps them in step. It draws them in order,
 * forwards alpha, color filter, dither, visibility, level and state to each of them, and nests
 * each child inside the padding of the children before it. Per-child padding is cached in four
 * inset arrays, which updatePadding refreshes from getPadding, level changes and state changes. A
 * level or state change that alters any padding triggers onBoundsChange again. setBounds centers
 * the drawable on the first child's intrinsic width and gives the same bounds to an optional
 * overlay drawable.
 */
package com.brarirel.bookshelves;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;

class MultiChildDrawable extends Drawable implements Callback {
	/**
	 * Holds the child entries and count; created through createState from the state passed to the
	 * constructors.
	 */
	ContainerState state;
	/**
	 * Set only while the overlay drawable is being resized; setBounds ignores calls made while it
	 * is true.
	 */
	private boolean mutatingBounds;

	private Drawable overlayDrawable;
	
	private final Rect tempPadding = new Rect();
	/**
	 * Cached padding per child index, sized by ensureCapacity to at least childCount; all zero
	 * until updatePadding fills them.
	 */
	private int[] insetLeft, insetTop, insetRight, insetBottom;
	
	MultiChildDrawable(ContainerState containerState) {
        state = createState(containerState);
        // A copied state may already hold children, so the inset arrays must exist before any
        // method indexes them.
        if(this.state.childCount > 0) ensureCapacity();
    }
	
	MultiChildDrawable(ContainerState containerState, Drawable... drawables) {
        this(containerState);
        
        int N = drawables.length;
        final ChildEntry[] children = new ChildEntry[N];
        final ContainerState state = this.state;
        for (int i = 0; i < N; i++) {
            children[i] = new ChildEntry();
            children[i].drawable = drawables[i];
            // Registering this drawable as the callback routes each child's invalidate and
            // schedule requests through the Callback methods below.
            drawables[i].setCallback(this);
            state.childrenChangingConfigurations |= drawables[i].getChangingConfigurations();
        }
        state.childCount = N;
        state.children = children;
        
        ensureCapacity();
    }
	
	/**
	 * Reallocates only when the arrays are missing or too short. Reallocating zeroes every cached
	 * inset, so updatePadding will report a change for each child with non-zero padding.
	 */
	private void ensureCapacity() {
        int N = this.state.childCount;
        if (insetLeft == null || insetLeft.length < N) {
            insetLeft = new int[N];
            insetTop = new int[N];
            insetRight = new int[N];
            insetBottom = new int[N];
        }
    }
	
	/**
	 * Returns true only when the child's padding differs from the cached copy, so callers can tell
	 * when bounds need recomputing.
	 */
	private boolean updatePadding(int i, ChildEntry child) {
		final Rect tempPadding = this.tempPadding;
        child.drawable.getPadding(tempPadding);
        if (tempPadding.left != insetLeft[i] || tempPadding.top != insetTop[i]
                || tempPadding.right != insetRight[i] || tempPadding.bottom != insetBottom[i]) {
            insetLeft[i] = tempPadding.left;
            insetTop[i] = tempPadding.top;
            insetRight[i] = tempPadding.right;
            insetBottom[i] = tempPadding.bottom;
            return true;
        }
        return false;
	}
	
	ContainerState createState(ContainerState orig) {
        return new ContainerState(orig, this);
    }
	
	public void setOverlayDrawable(Drawable d) {
		overlayDrawable = d;
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        
        for(int i=0;i<childrenCount;i++){
        	children[i].drawable.draw(canvas);
        }
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations() | state.changingConfigurations | state.childrenChangingConfigurations;
	}

	@Override
	public ConstantState getConstantState() {
		final ContainerState state = this.state;
        if (state.isConstantState()) {
            state.changingConfigurations = super.getChangingConfigurations();
            return this.state;
        }
        return null;
	}

	@Override
	public int getIntrinsicHeight() {
		// Returns -1 with no children. Each child's height adds its own offsets plus the padding
		// of all earlier children. Example: child 0 is 100 high with 5 px top and bottom padding
		// and child 1 is 80 high, giving max(100, 80 + 10) = 100.
		int maxHeight = -1;

        int t = 0;
        int b = 0;
        final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        for (int i = 0; i < childrenCount; i++) {
            final ChildEntry child = children[i];
            int height = child.drawable.getIntrinsicHeight() + child.top;
            int maxChild = height + child.bottom + t + b;
            if (maxChild > maxHeight) {
                maxHeight = maxChild;
            }
            t += this.insetTop[i];
            b += this.insetBottom[i];
        }
        
        return maxHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		// Same as getIntrinsicHeight but across, using left and right offsets and the left and
		// right padding of earlier children.
		int maxWidth = -1;

        int l = 0;
        int r = 0;
        final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        for (int i = 0; i < childrenCount; i++) {
            final ChildEntry child = children[i];
            final int width = child.drawable.getIntrinsicWidth() + child.left;
            final int maxChild = width + child.right + l + r;
            if (maxChild > maxWidth) {
                maxWidth = maxChild;
            }
            l += this.insetLeft[i];
            r += this.insetRight[i];
        }
        
        return maxWidth;
	}

	@Override
	public int getOpacity() {
		return state.getOpacity();
	}

	@Override
	public boolean getPadding(Rect padding) {
		// The result is the largest padding of any single child on each side, not their sum, and
		// the cached insets are refreshed along the way.
		padding.left = 0;
		padding.top = 0;
		padding.right = 0;
		padding.bottom = 0;

        final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        for (int i = 0; i < childrenCount; i++) {
        	updatePadding(i, children[i]);
            padding.left = Math.max(padding.left, this.insetLeft[i]);
            padding.top = Math.max(padding.top, this.insetTop[i]);
            padding.right = Math.max(padding.right, this.insetRight[i]);
            padding.bottom = Math.max(padding.bottom, this.insetBottom[i]);
        }
        
        return true;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public boolean isStateful() {
		return state.isStateful();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;

        int l = 0;
        int r = 0;
        int t = 0;
        int b = 0;
        // Each child is shrunk by its own offsets plus the summed padding of every earlier child,
        // so later children nest inside earlier ones.
        for (int i = 0; i < childrenCount; i++) {
            final ChildEntry child = children[i];
            child.drawable.setBounds(bounds.left + child.left + l, bounds.top + child.top + t,
                    bounds.right - child.right - r, bounds.bottom - child.bottom - b);

            l += this.insetLeft[i];
            r += this.insetRight[i];
            t += this.insetTop[i];
            b += this.insetBottom[i];
        }
	}

	@Override
	protected boolean onLevelChange(int level) {
		boolean changed = false;

        final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        boolean paddingChanged = false;
        for (int i = 0; i < childrenCount; i++) {
            final ChildEntry child = children[i];
            // Every child receives the level even after one reports a change, so none is skipped.
            if (child.drawable.setLevel(level)) {
                changed = true;
            }
            if (updatePadding(i, child)) {
                paddingChanged = true;
            }
        }

        // Bounds are recomputed only when a child's padding moved, because the nesting depends on
        // those insets.
        if (paddingChanged) {
            onBoundsChange(getBounds());
        }
        
        return changed;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean changed = false;

        final ChildEntry[] children = this.state.children;
        final int childrenCount = this.state.childCount;
        boolean paddingChanged = false;
        for (int i = 0; i < childrenCount; i++) {
            final ChildEntry child = children[i];
            if (child.drawable.setState(state)) {
                changed = true;
            }
            if (updatePadding(i, child)) {
                paddingChanged = true;
            }
        }

        if (paddingChanged) {
            onBoundsChange(getBounds());
        }
        
        return changed;
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	@Override
	public void setAlpha(int alpha) {
		final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        
        for(int i=0;i<childrenCount;i++){
        	children[i].drawable.setAlpha(alpha);
        }
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		// Example: a first child 120 wide with a requested left of 10 and right of 90 (80 wide)
		// gives newleft = 10 - 20 = -10 and newright = 110. The height comes from
		// getIntrinsicHeight, not from the requested bottom.
		if(!mutatingBounds){
			Drawable child = state.children[0].drawable;
			int newleft = (int) (left - ((child.getIntrinsicWidth() - (right - left))/2f));
			int newright = newleft + child.getIntrinsicWidth();
			int newbottom = top + getIntrinsicHeight();
			super.setBounds(newleft, top, newright, newbottom);
			if(overlayDrawable!=null){
			// If the overlay calls back into this drawable's setBounds, the flag turns that nested
			// call into a no-op and so stops endless recursion.
			mutatingBounds = true;
				overlayDrawable.setBounds(newleft, top, newright, newbottom);
			mutatingBounds = false;
			}
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        
        for(int i=0;i<childrenCount;i++){
        	children[i].drawable.setColorFilter(cf);
        }
	}

	@Override
	public void setDither(boolean dither) {
		final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        
        for(int i=0;i<childrenCount;i++){
        	children[i].drawable.setDither(dither);
        }
	}
	
	@Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        final ChildEntry[] children = state.children;
        final int childrenCount = state.childCount;
        
        for(int i=0;i<childrenCount;i++){
        	children[i].drawable.setVisible(visible, restart);
        }
        return changed;
    }

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}

}
