/*
 * Vertical list layout manager that keeps its context, so each smooth scroll request can build a
 * LinearSmoothScroller aimed at the requested position.
 */
package io.github.welvotec.todo.ui.adapters.task;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Layout manager whose smooth scrolling to a position goes through a LinearSmoothScroller.
 */
public class TaskLinearLayoutManager extends LinearLayoutManager {

    public final Context context;

    public TaskLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on every call and given its target before startSmoothScroll runs
        // it.
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
