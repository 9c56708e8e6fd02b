package app.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.components.AppComponents;
import app.components.AppModule;
import app.threading.AppSchedulers;

import async.Background;

import common.TaskListSupport;

import contracts.TasksContract;

import io.github.welvotec.todo.App;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import model.NavItem;
import model.Task;

import repository.TaskRepository;

import settings.SettingReader;
import settings.SettingsRepository;

import app.tasks.TaskListJob;
import app.tasks.TaskWriteJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import dagger.internal.Preconditions;

/**
 * Holds the full list and the sorted visible tasks. selectedTaskId is -1 when nothing is selected,
 * and it is matched against item ids.
 */
public final class TasksViewModel extends ViewModel implements TasksContract {

    public final CompositeDisposable disposables;

    public Boolean sortInReverse;
    public Boolean sortInReverseFinished;

    public final MutableLiveData scrollPositionLive;
    public final MutableLiveData moveFinishedDownLive;
    public final MutableLiveData selectedTaskLive;
    public final MutableLiveData visibleTasksLive;
    public final MutableLiveData allTasksLive;

    public int selectedTaskId;

    public final TaskRepository dbUpdateQueue;
    public final TaskRepository dbLoadQueue;

    public TasksViewModel() {
        selectedTaskId = -1;
        sortInReverse = Boolean.FALSE;
        this.sortInReverseFinished = Boolean.FALSE;
        this.scrollPositionLive = new MutableLiveData();
        this.moveFinishedDownLive = new MutableLiveData();
        this.selectedTaskLive = new MutableLiveData();
        this.visibleTasksLive = new MutableLiveData();
        this.allTasksLive = new MutableLiveData();
        this.disposables = new CompositeDisposable();
        this.dbUpdateQueue = new TaskRepository(1);
        this.dbLoadQueue = new TaskRepository(2);

        AppComponents components;

        components = App.components;
        AppModule module = components.module;
        Context context = components.settings.context;
        Preconditions.checkNotNullFromProvides(context);
        module.getClass();

        SettingsRepository db = SettingsRepository.getInstance(context);
 	   	Preconditions.checkNotNullFromProvides(db);

        SettingReader reader;
		// Every settings change passes the repository to TasksLoadCallback.onSettingsChanged, which
		// re-reads the sort flags and re-sorts.
		reader = new SettingReader(db, 0);
        BehaviorSubject source;
		source = db.changes;

        source.getClass();
        Observable mapped;
		mapped = source.map(reader);
        Scheduler scheduler;
		scheduler = AppSchedulers.io;

		if (scheduler == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable onIo;
			onIo = mapped.subscribeOn(scheduler);
			Observable onMain;
			onMain = onIo.observeOn(AndroidSchedulers.mainThread());
			TasksLoadCallback sink;
			sink = new TasksLoadCallback(this, 2);
			Disposable observer;
			observer = onMain.subscribe(sink::onSettingsChanged);
			this.disposables.add(observer);
		}

    }

    @Override
    protected final void onCleared() {
        this.disposables.dispose();
    }

    public final void refreshSelectedTask() {
        Integer sid;
		sid = findSelectedIndex();
		Object value;
		value = null;

        // Publishes null as the selection when nothing is selected or the full list has not
        // loaded.
        if (sid != -1 && getAllTasksLive().getValue()!= null) {
			value = ((List) getAllTasksLive().getValue()).get(sid);
		}
        selectedTaskLive.postValue(value);
    }

    /**
     * Linear search over the full list; returns null when no item has the id.
     */
    public final NavItem findTaskById(int taskId) {

        int h = 0;
		while (h < getAllTasks().size()) {
			NavItem task;
			task = (NavItem) getAllTasks().get(h);

            if (task.id == taskId) {
				return task;
			} else {
				h ++;
			}
        }

        return null;
    }


    public final MutableLiveData getAllTasksLive() {
        MutableLiveData v3;
		v3 = this.allTasksLive;
        // Once the holder has a value it is returned as is. Until then, every call subscribes
        // again.
        if (v3.getValue() != null) {
			return v3;
		}
        TasksLoadCallback notify;
		notify = new TasksLoadCallback(this, 3);

        TaskRepository q;
		q = this.dbUpdateQueue;
		q.subscribe(notify);

        return v3;
    }

    public final int findSelectedIndex() {

        int h = 0;
		while (h < getAllTasks().size()) {

            if (((NavItem) getAllTasks().get(h)).id == this.selectedTaskId) {
				return h;
			} else {
				h ++;
			}
        }

        return -1;
    }

    public final List getAllTasks() {
        List list;
		list = (List) this.allTasksLive.getValue();
		// The empty fallback is a new list each time, so changes made to it are not kept.
		return list != null ? list : new ArrayList();
    }


    public final void loadSelectedTask() {
        Integer sid;
		sid = findSelectedIndex();
        TaskRepository persister;
		persister = this.dbLoadQueue;

        int z;
		z = -1;
		// With a selection, only that item's tasks are loaded. Otherwise the callback is handed
		// straight to the load repository.
		if (sid != z  && this.allTasksLive.getValue() != null) {
			TasksLoadCallback task;
			task = new TasksLoadCallback(this, 0);

			persister.getClass();
			TaskListJob t3;
			t3 = new TaskListJob(((NavItem) ((List) this.allTasksLive.getValue()).get(sid)).id, persister);
			Background.ofResult(t3).subscribe(task);
			return;
		}

        TasksLoadCallback callback;
		callback = new TasksLoadCallback(this, 1);
		persister.subscribe(callback);

    }


    /**
     * Swaps the two position fields, then moves the first item to index2 by adjacent swaps.
     * Example: 1 and 3 on [A,B,C,D] give [A,C,D,B]. Only the two items are saved.
     */
    public final void swapTasks(int index1, int index2) {
        NavItem task1;
		NavItem task2;

        task1 = (NavItem) getAllTasks().get(index1);
		task2 = (NavItem) getAllTasks().get(index2);

        int temp = task1.position;
		task1.position = task2.position;
		task2.position = temp;
        if (index1 < index2) {
            while (index1 < index2) {
                List all;
				all = getAllTasks();
				Collections.swap(all, index1, index1 + 1);
                index1++;
            }
        } else {
            while (index1 > index2) {
                List all;
				all = getAllTasks();
				Collections.swap(all, index1, index1 - 1);
                index1--;
            }
        }
        ArrayList persistList = new ArrayList();
		persistList.add(task1);
		persistList.add(task2);
		TaskRepository t = this.dbUpdateQueue;

		t.saveTasks(persistList);
    }

    public final List getVisibleTasks() {
        LiveData tasks;
		tasks = this.visibleTasksLive;
        List list;
        list = (List) tasks.getValue();

		return list != null ? list : new ArrayList<Task>();
    }

    public final void saveTask(Task task) {

        String trimmed;
		trimmed = task.text.trim();
		task.text = trimmed;
		ArrayList savedTasks = new ArrayList();

        for (Task current: (List<Task>) getVisibleTasks()) {

            // The edited task replaces its visible copy, or drops out of view if it no longer
            // fits. It is written either way.
            if (current.id == task.id) {
                NavItem tsk = findTaskById(task.listId);

                NavItem item;
                if (findSelectedIndex() != -1) {
					item = (NavItem) getAllTasks().get(findSelectedIndex());
				} else {
					item = null;
				}

                // keep the task visible only if it still belongs to the shown list
                if (findSelectedIndex() == -1 && (tsk == null || !tsk.removeFromAll || task.pinned ||
                        task.date > 0) || item != null && task.listId == item.id) {
					savedTasks.add(task);
				}
             } else {
				savedTasks.add(current);
			}
        }
        // The task is written whether or not it is shown, so an edit of a task from another list
        // or from a reminder is kept too.
        TaskRepository _dbLoadQueue_;
        _dbLoadQueue_ = this.dbLoadQueue;

        _dbLoadQueue_.getClass();

        TaskWriteJob job;
        job = new TaskWriteJob(_dbLoadQueue_ , task,1);
        Background.ofAction(job).execute();

        TaskListSupport.updateAlarm(task);

        sortAndPublish(savedTasks);
    }


    /**
     * Sorts the given list in place and publishes that same list: pinned tasks first, then the
     * rest, then done tasks when moveFinishedDownLive holds true.
     */
    public final void sortAndPublish(List list) {
            boolean a = this.moveFinishedDownLive.getValue() != null ? ((Boolean) this.moveFinishedDownLive.getValue()).booleanValue() : false;
            ArrayList finishedTasks;
            finishedTasks = new ArrayList<>();
            ArrayList completedTasks;
            completedTasks = new ArrayList<>();

            int index = 0;
            while (index < list.size()) {
                Task task = (Task) list.get(index);
                // Done tasks are pulled out first, so a pinned done task goes with the finished
                // ones.
                if (!a || !task.finished) {
                    if (task.pinned) {
                        completedTasks.add(task);
                        list.remove(index);
                        // Stepping back after remove keeps the element that shifted into this slot
                        // from being skipped.
                        index--;
                    }
                } else {
                    finishedTasks.add(task);
                    list.remove(index);
                    index--;
                }
                index++;
            }

            Collections.sort(list, new TaskComparator(this.sortInReverse));
            Collections.sort(completedTasks, new TaskComparator(this.sortInReverse));
            boolean finishedSort;
            // Finished tasks sort descending when either reverse flag is set.
            if (!this.sortInReverse.booleanValue() && !this.sortInReverseFinished.booleanValue()) {
                finishedSort = false;
            } else {
                finishedSort = true;
            }
            Collections.sort(finishedTasks, new TaskComparator(finishedSort));
            list.addAll(0, completedTasks);
            list.addAll(finishedTasks);
            this.visibleTasksLive.postValue(list);
        }

}
