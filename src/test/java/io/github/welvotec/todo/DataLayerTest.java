package io.github.welvotec.todo;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.tasks.DeleteTaskAction;
import app.tasks.FinishTaskAction;
import app.tasks.TaskDbAction;
import app.tasks.TaskListJob;
import app.tasks.TaskNotifier;
import app.tasks.TaskWriteJob;

import async.Background;

import dao.AppDatabase2;

import model.NavItem;
import model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.TaskRepository;

import static io.github.welvotec.todo.TestSupport.addList;
import static io.github.welvotec.todo.TestSupport.addTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    static List<String> texts(Object tasks) {
        List<String> texts = new ArrayList<>();
        for (Task task : (List<Task>) tasks) {
            texts.add(task.text);
        }
        return texts;
    }

    @Test
    public void storesListsAndTasksAndReadsThemBack() {
        NavItem work = addList("Work", 0xFF3F51B5, false);
        Task task = addTask("Write report", work.id, 1000L, false);

        List<NavItem> lists = (List<NavItem>) new TaskNotifier(0, new TaskRepository(1)).call();
        assertEquals(1, lists.size());
        assertEquals("Work", lists.get(0).name);
        assertEquals(0xFF3F51B5, lists.get(0).color);

        Task stored = (Task) new DeleteTaskAction(new TaskRepository(2), task.id).call();
        assertEquals("Write report", stored.text);
        assertEquals(work.id, stored.listId);
        assertEquals(1000L, stored.date);
        // The insert job stores the new id as the task's order.
        assertEquals(task.id, stored.order);
    }

    @Test
    public void allShowsTasksWithoutListDatedFixedOrInListsKeptInAll() {
        NavItem kept = addList("Kept", 1, false);
        NavItem hidden = addList("Hidden", 2, true);
        addTask("no list", -1, 0, false);
        addTask("kept list", kept.id, 0, false);
        addTask("hidden undated", hidden.id, 0, false);
        addTask("hidden dated", hidden.id, 5000L, false);
        addTask("hidden fixed", hidden.id, 0, true);

        List<String> all = texts(new FinishTaskAction(new TaskRepository(2)).call());
        assertEquals(4, all.size());
        assertFalse(all.contains("hidden undated"));
        assertEquals(3, texts(new TaskListJob(hidden.id, new TaskRepository(2)).call()).size());
    }

    @Test
    public void updatesAndDeletesTasksAndLists() {
        NavItem list = addList("Home", 1, false);
        Task first = addTask("first", list.id, 0, false);
        Task second = addTask("second", list.id, 0, false);
        Task loose = addTask("loose", -1, 0, false);
        TaskRepository tasks = new TaskRepository(2);
        AppDatabase2 dao = (AppDatabase2) tasks.source;

        first.text = "first, changed";
        first.finished = true;
        new TaskWriteJob(tasks, first, 1).run();
        assertEquals("first, changed", dao.findById(first.id).text);
        assertTrue(dao.findById(first.id).finished);

        new DeleteTaskAction(tasks, loose.id).run();
        assertNull(new DeleteTaskAction(tasks, loose.id).call());

        new TaskListJob(list.id, tasks).run();
        assertNull(dao.findById(second.id));

        list.name = "House";
        new TaskDbAction(new TaskRepository(1), list, 0).run();
        assertEquals("House", ((List<NavItem>) new TaskNotifier(0, new TaskRepository(1)).call()).get(0).name);
        new TaskDbAction(new TaskRepository(1), list, 2).run();
        assertTrue(((List<NavItem>) new TaskNotifier(0, new TaskRepository(1)).call()).isEmpty());
    }

    @Test
    public void runsJobsOffTheMainThreadAndDeliversOnIt() {
        Thread main = Looper.getMainLooper().getThread();
        Thread[] worker = new Thread[1];
        Object[] delivered = new Object[2];
        Background.ofResult(() -> {
            worker[0] = Thread.currentThread();
            return "done";
        }).subscribe(value -> {
            delivered[0] = value;
            delivered[1] = Thread.currentThread();
        });
        TestSupport.waitFor(() -> delivered[0] != null);
        assertNotSame(main, worker[0]);
        assertEquals("done", delivered[0]);
        assertSame(main, delivered[1]);
    }

    @Test
    public void anOlderDatabaseCannotBeOpened() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("database").getPath();
        new java.io.File(path).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.setVersion(2);
        old.close();
        try {
            new FinishTaskAction(new TaskRepository(2)).call();
            fail("the version-2 database was opened");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("from version 2 to 3"));
        }
    }
}
