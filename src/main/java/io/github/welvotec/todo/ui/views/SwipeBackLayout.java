package io.github.welvotec.todo.ui.views;

import swipe.SwipeBackState;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only supplies the two-argument constructor that layout inflation needs.
 */
public class SwipeBackLayout extends SwipeBackState {
    /**
     * Constructor from XML.
     * @param context the context
     * @param attributeSet the attributes
     */
    public SwipeBackLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
