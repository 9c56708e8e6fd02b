/*
 * Test helpers that drain the app's background pool and the Robolectric main looper, advance
 * animation time, find popup-menu and snackbar views, and insert lists and tasks by running the
 * app's own write jobs synchronously. The menu and insert helpers call settle() so that later
 * assertions see finished work.
 */
package io.github.welvotec.todo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import app.tasks.TaskDbAction;
import app.tasks.TaskWriteJob;
import app.threading.AppExecutors;

import model.NavItem;
import model.Task;

import repository.TaskRepository;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the app's background jobs and main-thread deliveries, and stores lists and tasks
 * through the app's own jobs.
 */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main thread until the background pool is idle and nothing is left to deliver. */
    static void settle() {
        // The pool is read through the shared executor's delegate and cast so that its active
        // count and queue can be inspected.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutors.getInstance().delegate.pool;
        int quiet = 0;
        // Ends after three idle checks in a row, or after 500 rounds (about five seconds of
        // sleeping), without failing if the pool never goes quiet.
        for (int round = 0; round < 500 && quiet < 3; round++) {
            // Running main-looper tasks can submit new background jobs, so one idle check is not
            // enough and any busy round resets the count to zero.
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            // The real sleep gives pool threads wall-clock time to pick up and finish queued work.
            sleep(10);
        }
    }

    /** Lets a second of animation pass, drawing the window so that scrolling views settle. */
    static void animate(android.app.Activity activity) {
        // A 1x1 bitmap is enough as a draw target. 20 frames of 50 ms advance the looper clock by
        // one second in total.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Chooses the item with this title in the popup menu shown last. */
    static void choose(String title) {
        // Assumes a popup has already been shown, since its content view is used without a null
        // check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                // Clicks with no row view, passing the index as both position and id, then settles
                // so that any jobs started by the menu action finish.
                items.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findSnackbar(View view) {
        if (view instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSnackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static NavItem addList(String name, int color, boolean removeFromAll) {
        NavItem list = new NavItem(color, name);
        list.removeFromAll = removeFromAll;
        // The job runs on the calling thread, and the id it returns becomes the list's position.
        list.id = (Integer) new TaskDbAction(new TaskRepository(1), list, 1).call();
        list.position = list.id;
        return list;
    }

    static Task addTask(String text, int listId, long date, boolean pinned) {
        Task task = new Task();
        task.text = text;
        task.listId = listId;
        task.date = date;
        task.pinned = pinned;
        // Runs synchronously like addList. The returned id also becomes the task's order.
        task.id = (Integer) new TaskWriteJob(new TaskRepository(2), task, 3).call();
        task.order = task.id;
        return task;
    }
}
