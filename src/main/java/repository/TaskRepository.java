/*
 * Serves two roles, chosen by constructor. The (type, source) form wraps a SwipeBackState: it
 * finishes the activity when a finish is requested and invalidates the view on redraw. The (type)
 * form takes a DAO from the app's database. Its type then picks the job that subscribe and
 * saveTasks run: type 1 uses TaskNotifier and TaskCallback code 0, and every other type uses
 * FinishTaskAction and TaskCallback code 1.
 */
package repository;

import android.app.Activity;
import android.view.View;

import app.tasks.FinishTaskAction;
import app.tasks.TaskCallback;
import app.tasks.TaskNotifier;

import async.Background;
import async.Consumer;

import dao.AppDatabase2;
import data.AppDatabase;

import io.github.welvotec.todo.App;

import swipe.SwipeBackState;
import swipe.SwipeListener;

import java.util.ArrayList;
import dagger.internal.Preconditions;

public final class TaskRepository implements SwipeListener {
    public Object source;
    public final int type;

    @Override
    public final void onFinishRequested(boolean finish) {
        // The swipe view's context must be an Activity for the cast to work; false leaves the
        // activity open.
        if (finish) {
            ((Activity) ((SwipeBackState) this.source).getContext()).finish();
        }
    }

    @Override
    public final void onRedraw(View view) {
        ((SwipeBackState) this.source).invalidate();
    }

    public TaskRepository(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    public TaskRepository(int type) {
        AppDatabase listDao;
        this.type = type;

        // Type 2 uses AppDatabase2 and every other type uses AppDatabase.
        if (type != 2) {
            listDao = App.components.repository.database.listDao();
            // Throws if the database returns a null DAO, so the failure shows here rather than at
            // a later query.
            Preconditions.checkNotNullFromProvides(listDao);
            this.source = listDao;

        } else {
            AppDatabase2 taskDao = App.components.repository.database.taskDao();
            Preconditions.checkNotNullFromProvides(taskDao);
            this.source = taskDao;
        }
    }

    public final void subscribe(Consumer obs) {
        switch (this.type) {
            case 1:
                Background.ofResult(new TaskNotifier(0, this)).subscribe(obs);
                return;
            default:
                Background.ofResult(new FinishTaskAction(this)).subscribe(obs);
        }

    }

    public final void saveTasks(ArrayList tasks) {
        switch (this.type) {
            case 1:
                // No observer is passed in, so the caller gets no result from the save.
                Background.ofAction(new TaskCallback(0, this, tasks)).execute();
                return;
            default:
                Background.ofAction(new TaskCallback(1, this, tasks)).execute();
        }

    }
}
