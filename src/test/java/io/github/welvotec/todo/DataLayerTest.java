/*
 * Calls the data-layer jobs directly against the app's database, with no screen involved. The
 * first test stores lists with and without the third addList flag and checks which tasks the All
 * query and one list's query return. The second test places a database file with an older version
 * number where the repository will open it, and expects opening to fail.
 */
package io.github.welvotec.todo;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.tasks.FinishTaskAction;
import app.tasks.TaskListJob;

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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The cast is unchecked: if tasks is not a List of Task, the loop throws ClassCastException.
     * The returned texts keep the query's order.
     */
    static List<String> texts(Object tasks) {
        List<String> texts = new ArrayList<>();
        for (Task task : (List<Task>) tasks) {
            texts.add(task.text);
        }
        return texts;
    }

    @Test
    public void allShowsTasksWithoutListDatedFixedOrInListsKeptInAll() {
        NavItem kept = addList("Kept", 1, false);
        // With the flag set, the undated, non-fixed task of this list is left out of All. Its
        // dated task and its fixed task still appear, so All holds 4 of the 5 tasks.
        NavItem hidden = addList("Hidden", 2, true);
        addTask("no list", -1, 0, false);
        addTask("kept list", kept.id, 0, false);
        addTask("hidden undated", hidden.id, 0, false);
        addTask("hidden dated", hidden.id, 5000L, false);
        addTask("hidden fixed", hidden.id, 0, true);

        List<String> all = texts(new FinishTaskAction(new TaskRepository(2)).call());
        assertEquals(4, all.size());
        assertFalse(all.contains("hidden undated"));
        // Queried on its own, the flagged list still returns all three of its tasks.
        assertEquals(3, texts(new TaskListJob(hidden.id, new TaskRepository(2)).call()).size());
    }

    @Test
    public void anOlderDatabaseCannotBeOpened() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("database").getPath();
        // The parent folder is created first because openOrCreateDatabase cannot create a file in
        // a folder that does not exist yet.
        new java.io.File(path).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The file is marked as version 2 and closed, so the repository is the next code to open
        // it.
        old.setVersion(2);
        old.close();
        try {
            new FinishTaskAction(new TaskRepository(2)).call();
            fail("the version-2 database was opened");
        } catch (IllegalStateException expected) {
            // The expected exception's message must name the step from version 2 to 3.
            assertTrue(expected.getMessage().contains("from version 2 to 3"));
        }
    }
}
