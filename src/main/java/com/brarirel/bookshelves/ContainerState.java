/*
 * Shared constant state for MultiChildDrawable: holds the child entries and caches derived answers
 * about opacity, statefulness and whether every child has a constant state. The copy constructor
 * rebuilds each child from that child's own constant state and points its callback at the new
 * owner, and newDrawable wraps this state in a new MultiChildDrawable. Each cached value is
 * computed on first request and then returned without looking at the children again.
 */
package com.brarirel.bookshelves;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class ContainerState extends Drawable.ConstantState {
	
    int childrenChangingConfigurations;
	int changingConfigurations;
    
    int childCount;
    ChildEntry[] children;
    
    private int opacity;
    private boolean opacityComputed = false;

    private boolean stateful;
    private boolean statefulComputed = false;
    
    /**
     * True once every child is known to supply a ConstantState, which the copy constructor relies
     * on.
     */
    private boolean constantState;
    private boolean constantStateComputed;

	ContainerState (ContainerState reference, MultiChildDrawable owner) {
    	
        // A null reference yields an empty state with zero children.
        if (reference != null) {
        	
            final ChildEntry[] params = reference.children;
            final int childCount = this.childCount = reference.childCount;
            final ChildEntry[] children = this.children = new ChildEntry[childCount];
            changingConfigurations = reference.changingConfigurations;
            childrenChangingConfigurations = reference.childrenChangingConfigurations;
            
            for (int i = 0; i < childCount; i++) {            	
                // Needs every child's getConstantState to be non-null, which isConstantState
                // checks.
                final Drawable clonedDrawable = params[i].drawable.getConstantState().newDrawable();                 
                
                children[i] = new ChildEntry();
                children[i].drawable = clonedDrawable;
                // Callbacks go to the new owner, so invalidation of a cloned child reaches the
                // drawable that holds it.
                children[i].drawable.setCallback(owner);
                children[i].left = params[i].left;
                children[i].top = params[i].top;
                children[i].right = params[i].right;
                children[i].bottom = params[i].bottom;                
                children[i].gravity = params[i].gravity;
            }
            
            // Cached opacity and statefulness carry over, and constant state is marked as known
            // and true, since every child was just cloned from one.
            this.opacityComputed = reference.opacityComputed;
            this.opacity = reference.opacity;
            this.statefulComputed = reference.statefulComputed;
            this.stateful = reference.stateful;
            this.constantState = true;
            this.constantStateComputed = true;            
        } 
        
        else {
            childCount = 0;
            children = null;
        }
    }
	
    public final int getOpacity() {
        if (!opacityComputed) {
            int op;
            final int N = childCount;
            final ChildEntry[] array = children;
            // With no children the result is TRANSPARENT; otherwise the first child's opacity is
            // folded with each next one through resolveOpacity, so OPAQUE with TRANSLUCENT gives
            // TRANSLUCENT.
            if (N > 0) {
                op = array[0].drawable.getOpacity();
            } else {
                op = PixelFormat.TRANSPARENT;
            }
            for (int i = 1; i < N; i++) {
                op = Drawable.resolveOpacity(op, array[i].drawable.getOpacity());
            }
            opacity = op;
            opacityComputed = true;
            return op;
        } else {
            return opacity;
        }
    }
    
    public final boolean isStateful() {
        if (!statefulComputed) {
            boolean anyStateful;
            final int count = childCount;
            final ChildEntry[] children = this.children;
            anyStateful = false;
            
            // Stops at the first stateful child; an empty list gives false.
            for (int i = 0; i < count; i++) {
                if (children[i].drawable.isStateful()) {
                    anyStateful = true;
                    break;
                }
            }
            
            stateful = anyStateful;
            statefulComputed = true;
            return anyStateful;
        } else {        
            return stateful;
        }
    }
    
    /**
     * Synchronized, unlike the other cached getters; with a null children array nothing is cached
     * and the field's current value, false unless set by the copy constructor, is returned.
     */
    public final synchronized boolean isConstantState() {
        final ChildEntry[] children = this.children;
                
        if (!constantStateComputed && children != null) {        	
        	constantState = true;
        	final int N = childCount;
        	
        	for (int i = 0; i < N; i++) {
        		if (children[i].drawable.getConstantState() == null) {
        			constantState = false;
        			break;
        		}
        	}
        	
        	constantStateComputed = true;
        }
                 
        return constantState;
    }
    
    @Override
	public int getChangingConfigurations() {
    	return changingConfigurations;
	}        
    
    @Override
	public Drawable newDrawable() {
		return new MultiChildDrawable(this);
	}
}
