/*
 * Keeps task screen state: navigation lists in listsLive, the selected list id, the visible tasks
 * and the sort flags. Lists load on demand through getListsLive. Tasks load through
 * loadVisibleTasks, either for the selected list by a background job or from the whole task
 * repository. Paths that change tasks end in sortAndPublish, which groups, sorts and posts them. A
 * settings subscription made in the constructor keeps the flags current until onCleared disposes
 * it.
 */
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
 * Holds the full list and the sorted visible tasks. selectedListId is -1 when nothing is selected,
 * and it is matched against item ids.
 */
public final class TasksViewModel extends ViewModel implements TasksContract {

    public final CompositeDisposable disposables;

    /**
     * Both start as FALSE and are replaced on each settings emission. sortAndPublish unboxes them,
     * so they must not be null.
     */
    public Boolean sortInReverse;
    public Boolean sortInReverseFinished;

    /**
     * Receives the insert position posted by TasksFragmentObserver.accept.
     */
    public final MutableLiveData scrollPositionLive;
    public final MutableLiveData moveFinishedDownLive;
    /**
     * Holds the NavItem whose id is selectedListId, or null.
     */
    public final MutableLiveData selectedListLive;
    public final MutableLiveData visibleTasksLive;
    public final MutableLiveData listsLive;

    public int selectedListId;

    /**
     * Kind 1 backs the navigation lists and kind 2 backs the tasks; the two are separate
     * instances.
     */
    public final TaskRepository listRepository;
    public final TaskRepository taskRepository;

    public TasksViewModel() {
        selectedListId = -1;
        sortInReverse = Boolean.FALSE;
        this.sortInReverseFinished = Boolean.FALSE;
        this.scrollPositionLive = new MutableLiveData();
        this.moveFinishedDownLive = new MutableLiveData();
        this.selectedListLive = new MutableLiveData();
        this.visibleTasksLive = new MutableLiveData();
        this.listsLive = new MutableLiveData();
        this.disposables = new CompositeDisposable();
        this.listRepository = new TaskRepository(1);
        this.taskRepository = new TaskRepository(2);

        AppComponents components;

        components = App.components;
        AppModule module = components.module;
        Context context = components.settings.context;
        Preconditions.checkNotNullFromProvides(context);
        module.getClass();

        // Used only to build the subscription below; it is not stored in a field.
        SettingsRepository settings = SettingsRepository.getInstance(context);
 	   	Preconditions.checkNotNullFromProvides(settings);

        SettingReader reader;
		// Every settings change passes the repository to TasksLoadCallback.onSettingsChanged, which
		// re-reads the sort flags and re-sorts.
		reader = new SettingReader(settings, 0);
        BehaviorSubject source;
		source = settings.changes;

        source.getClass();
        Observable mapped;
		mapped = source.map(reader);
        Scheduler scheduler;
		scheduler = AppSchedulers.io;

		if (scheduler == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable onIo;
			// Reading happens on the io scheduler, while onSettingsChanged runs on the main
			// thread, where its setValue call is allowed.
			onIo = mapped.subscribeOn(scheduler);
			Observable onMain;
			onMain = onIo.observeOn(AndroidSchedulers.mainThread());
			TasksLoadCallback sink;
			sink = new TasksLoadCallback(this, 2);
			Disposable observer;
			// The method reference subscribes onSettingsChanged, not accept, so kind 2 has no
			// effect here.
			observer = onMain.subscribe(sink::onSettingsChanged);
			this.disposables.add(observer);
		}

    }

    @Override
    protected final void onCleared() {
        this.disposables.dispose();
    }

    public final void refreshSelectedList() {
        Integer selectedIndex;
		selectedIndex = findSelectedIndex();
		Object value;
		value = null;

        // The index is -1 whenever listsLive has no value, because getLists is then empty. So the
        // index check alone decides whether a list is read.
        if (selectedIndex != -1 && getListsLive().getValue()!= null) {
			value = ((List) getListsLive().getValue()).get(selectedIndex);
		}
        selectedListLive.postValue(value);
    }

    /**
     * Scans the current lists by id. Returns null when there is no match or when the lists are not
     * loaded.
     */
    public final NavItem findListById(int listId) {

        int index = 0;
		while (index < getLists().size()) {
			NavItem list;
			list = (NavItem) getLists().get(index);

            if (list.id == listId) {
				return list;
			} else {
				index ++;
			}
        }

        return null;
    }


    /**
     * A load starts only while the holder is empty. Its result arrives later through
     * TasksLoadCallback kind 3, so the returned holder may still be empty.
     */
    public final MutableLiveData getListsLive() {
        MutableLiveData lists;
		lists = this.listsLive;
        if (lists.getValue() != null) {
			return lists;
		}
        TasksLoadCallback notify;
		notify = new TasksLoadCallback(this, 3);

        TaskRepository repository;
		repository = this.listRepository;
		repository.subscribe(notify);

        return lists;
    }

    /**
     * Returns -1 both when no list has selectedListId and when no lists are loaded. For example,
     * ids [3, 7] with selectedListId 7 give 1.
     */
    public final int findSelectedIndex() {

        int index = 0;
		while (index < getLists().size()) {

            if (((NavItem) getLists().get(index)).id == this.selectedListId) {
				return index;
			} else {
				index ++;
			}
        }

        return -1;
    }

    /**
     * With nothing loaded this is a fresh empty list, so changes to it are not kept anywhere.
     */
    public final List getLists() {
        List list;
		list = (List) this.listsLive.getValue();
		return list != null ? list : new ArrayList();
    }


    public final void loadVisibleTasks() {
        Integer selectedIndex;
		selectedIndex = findSelectedIndex();
        TaskRepository repository;
		repository = this.taskRepository;

		if (selectedIndex != -1 && this.listsLive.getValue() != null) {
			TasksLoadCallback listCallback;
			listCallback = new TasksLoadCallback(this, 0);

			repository.getClass();
			TaskListJob job;
			// With a list selected, a TaskListJob fetches that list's tasks by id in the
			// background and callback kind 0 publishes them. Otherwise callback kind 1 receives
			// tasks from the task repository.
			job = new TaskListJob(((NavItem) ((List) this.listsLive.getValue()).get(selectedIndex)).id, repository);
			Background.ofResult(job).subscribe(listCallback);
			return;
		}

        TasksLoadCallback callback;
		callback = new TasksLoadCallback(this, 1);
		repository.subscribe(callback);

    }


    /**
     * Swaps the two position fields, then moves the item at index from to index to by adjacent
     * swaps.
     * Example: 1 and 3 on [A,B,C,D] give [A,C,D,B]. Only the two items are saved.
     */
    public final void swapLists(int from, int to) {
        NavItem first;
		NavItem second;

        first = (NavItem) getLists().get(from);
		second = (NavItem) getLists().get(to);

        int temp = first.position;
		first.position = second.position;
		second.position = temp;
        // Each swap moves the item one step, so the items in between shift by one. For example,
        // from 3 to 1 on [A,B,C,D] gives [A,D,B,C].
        if (from < to) {
            while (from < to) {
                List all;
				// The swaps change the holder's list in place, and nothing is posted.
				all = getLists();
				Collections.swap(all, from, from + 1);
                from++;
            }
        } else {
            while (from > to) {
                List all;
				all = getLists();
				Collections.swap(all, from, from - 1);
                from--;
            }
        }
        ArrayList persistList = new ArrayList();
		persistList.add(first);
		persistList.add(second);
		TaskRepository t = this.listRepository;

		t.saveTasks(persistList);
    }

    /**
     * Returns the holder's current list itself when there is one, so callers that change it change
     * that value; otherwise it returns a new empty list.
     */
    public final List getVisibleTasks() {
        LiveData tasks;
		tasks = this.visibleTasksLive;
        List list;
        list = (List) tasks.getValue();

		return list != null ? list : new ArrayList<Task>();
    }

    /**
     * Trims the text, rebuilds the visible list, writes the task in the background, updates its
     * alarm and re-sorts.
     */
    public final void saveTask(Task task) {

        String trimmed;
		trimmed = task.text.trim();
		task.text = trimmed;
		ArrayList savedTasks = new ArrayList();

        // Tasks other than the edited one are kept as they are. The edited one is replaced by the
        // passed object, or dropped when it no longer fits the view.
        for (Task current: (List<Task>) getVisibleTasks()) {

            if (current.id == task.id) {
                NavItem list = findListById(task.listId);

                NavItem item;
                if (findSelectedIndex() != -1) {
					item = (NavItem) getLists().get(findSelectedIndex());
				} else {
					item = null;
				}

                // keep the task visible only if it still belongs to the shown list
                if (findSelectedIndex() == -1 && (list == null || !list.removeFromAll || task.pinned ||
                        task.date > 0) || item != null && task.listId == item.id) {
					savedTasks.add(task);
				}
             } else {
				savedTasks.add(current);
			}
        }
        // The task is written whether or not it is shown, so an edit of a task from another list
        // or from a reminder is kept too.
        TaskRepository repository;
        repository = this.taskRepository;

        repository.getClass();

        TaskWriteJob job;
        job = new TaskWriteJob(repository , task,1);
        Background.ofAction(job).execute();

        TaskListSupport.updateAlarm(task);

        sortAndPublish(savedTasks);
    }


    public final void sortAndPublish(List list) {
            // A holder with no value counts as off.
            boolean moveFinishedDown = this.moveFinishedDownLive.getValue() != null ? ((Boolean) this.moveFinishedDownLive.getValue()).booleanValue() : false;
            ArrayList finishedTasks;
            finishedTasks = new ArrayList<>();
            ArrayList pinnedTasks;
            pinnedTasks = new ArrayList<>();

            int index = 0;
            while (index < list.size()) {
                Task task = (Task) list.get(index);
                // The finished check comes first, so with moveFinishedDown on, a finished pinned
                // task joins the finished group.
                if (!moveFinishedDown || !task.finished) {
                    if (task.pinned) {
                        pinnedTasks.add(task);
                        list.remove(index);
                        // Offsets the index++ below, so the element that moved into this slot is
                        // checked next.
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
            Collections.sort(pinnedTasks, new TaskComparator(this.sortInReverse));
            boolean finishedSort;
            // Finished tasks sort in reverse when either flag is set. For example, sortInReverse
            // true with sortInReverseFinished false still reverses them.
            if (!this.sortInReverse.booleanValue() && !this.sortInReverseFinished.booleanValue()) {
                finishedSort = false;
            } else {
                finishedSort = true;
            }
            Collections.sort(finishedTasks, new TaskComparator(finishedSort));
            // The result is pinned tasks first, then the rest, then the finished tasks.
            list.addAll(0, pinnedTasks);
            list.addAll(finishedTasks);
            // The caller's list object is posted and reaches observers later on the main thread.
            this.visibleTasksLive.postValue(list);
        }

}
