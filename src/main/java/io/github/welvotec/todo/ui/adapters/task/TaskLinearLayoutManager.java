package io.github.welvotec.todo.ui.adapters.task;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.SmoothScroller;

import tasklist.TaskSmoothScroller;

/**
 * Layout manager whose smooth scrolling to a position goes through TaskSmoothScroller.
 */
public class TaskLinearLayoutManager extends LinearLayoutManager {

    public final Context context;

    public TaskLinearLayoutManager(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final void x0(RecyclerView recyclerView, int position) {
        SmoothScroller scroller = new TaskSmoothScroller(context);
        // The target must be set before the scroller is handed over.
        scroller.targetPosition = position;
        y0(scroller);
    }
}
