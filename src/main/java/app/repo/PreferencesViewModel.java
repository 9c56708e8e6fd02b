package app.repo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.components.AppComponents;

import common.TaskListSupport;

import h.p_2;

import io.github.welvotec.todo.App;

import settings.SettingReader;
import settings.SettingsRepository;
import dagger.internal.Preconditions;

/**
 * Mirrors three boolean settings into live holders and writes toggles back. Every subscription
 * goes into disposables so that onCleared() releases them all.
 */
public final class PreferencesViewModel extends ViewModel {

    public final y2.b_2 disposables;
    public final MutableLiveData sortInReverseLive;
    public final MutableLiveData moveFinishedDownLive;
    public final MutableLiveData sortOrderLive;

    public SettingsRepository repository;

    public PreferencesViewModel() {

        disposables = new y2.b_2(2);
        sortInReverseLive = new MutableLiveData();
        moveFinishedDownLive = new MutableLiveData();
        sortOrderLive = new MutableLiveData();

            AppComponents components;

        components = App.components;
        p_2 pool = components.pool;
        Context context = components.settings.context;
        Preconditions.checkNotNullFromProvides(context);
        pool.getClass();
        // All three subscriptions below share this repository instance.
        SettingsRepository db = SettingsRepository.getInstance(context);
 	   	Preconditions.checkNotNullFromProvides(db);
        this.repository = db;

		// SettingReader kind 1 feeds sortInReverseLive. Kinds 2 and 3 below feed
		// moveFinishedDownLive and sortOrderLive. The kind given to BooleanSink has no effect,
		// since its switch has only a default.
		SettingsRepository _repo_;
		_repo_ = this.repository;
        SettingReader _observable_;
		_observable_ = new SettingReader(_repo_, 1);
        q3.b_2 _source_;
		_source_ = _repo_.changes;

        _source_.getClass();
        k3.e_2 notify;
		notify = new k3.e_2(_source_, _observable_, 0);
        c3.e_2 _scheduler_;
		// Read once and reused by the two later blocks.
		_scheduler_ = p3.e_2.a;

		if (_scheduler_ == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			k3.e_2 observeOn;
			observeOn = new k3.e_2(notify, _scheduler_, 1);
			TaskListSupport tasks;
			// Values reach the live holders on the scheduler returned by b3.c_2.a().
			tasks = observeOn.buffer(b3.c_2.a());
			BooleanSink sink;
			sink = new BooleanSink(this.sortInReverseLive, 0);
			j3.b_2 observer;
			observer = new j3.b_2(sink);
			tasks.subscribeObserver(observer);
			// Kept in disposables so that onCleared() can release it.
			this.disposables.a(observer);
		}


		_repo_ = this.repository;
		_observable_ = new SettingReader(_repo_, 2);
		_source_ = _repo_.changes;

		_source_.getClass();
		notify = new k3.e_2(_source_, _observable_, 0);

		if (_scheduler_ == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			k3.e_2 observeOn;
			observeOn = new k3.e_2(notify, _scheduler_, 1);
			TaskListSupport tasks;
			tasks = observeOn.buffer(b3.c_2.a());
			BooleanSink sink;
			sink = new BooleanSink(this.moveFinishedDownLive, 1);
			j3.b_2 observer;
			observer = new j3.b_2(sink);
			tasks.subscribeObserver(observer);
			this.disposables.a(observer);
		}

        _repo_ = this.repository;
        _observable_ = new SettingReader(_repo_, 3);
        _source_ = _repo_.changes;

        _source_.getClass();
        notify = new k3.e_2(_source_, _observable_, 0);

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        } else {
            k3.e_2 observeOn;
            observeOn = new k3.e_2(notify, _scheduler_, 1);
            TaskListSupport tasks;
            tasks = observeOn.buffer(b3.c_2.a());
            BooleanSink sink;
            sink = new BooleanSink(this.sortOrderLive, 2);
            j3.b_2 observer;
            observer = new j3.b_2(sink);
            tasks.subscribeObserver(observer);
            this.disposables.a(observer);
        }

    }

    @Override
    protected final void onCleared() {
        // Also releases the one-off observers added by each toggle handler below.
        this.disposables.b();
    }

    /**
     * Toggles the setting read by SettingReader kind 1, the one mirrored into sortInReverseLive.
     * ActionMapper kind 2 reads it and kind 3 stores the inverse. Each call adds another observer
     * to disposables, and those observers are released only in onCleared().
     */
    public final void onSortFieldChanged() {

        l3.c_2 _controller_;
        _controller_ = c3.f_2.b(0);
        c3.e_2 _scheduler_;
        _scheduler_ = p3.e_2.a;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        l3.e_2 scheduledStream;
        // The 0 passed to c3.f_2.b is ignored, because the even ActionMapper kinds do not use
        // their input.
        scheduledStream = new l3.e_2(_controller_, _scheduler_, 1);

        l3.b_2 transformStage;
        transformStage = scheduledStream.a(new ActionMapper(this, 2));

        l3.b_2 storeStage;
        storeStage = transformStage.a(new ActionMapper(this, 3));

        c3.e_2 _mainThreadScheduler_;
        _mainThreadScheduler_ = b3.c_2.a();

        l3.e_2 _j_;
        _j_ = new l3.e_2(storeStage, _mainThreadScheduler_, 0);

        p_2	_storageMethod_;
        p_2	_displayMethod_;

        _storageMethod_ = TaskListSupport.SCHEDULER_SIZE_8;
        _displayMethod_ = TaskListSupport.SCHEDULER_SIZE_16;

        j3.a_2 _observer_;
        _observer_ = new j3.a_2(0, _storageMethod_, _displayMethod_);
        _j_.c(_observer_);

        this.disposables.a(_observer_);

    }

    /**
     * Toggles the setting read by SettingReader kind 2, mirrored into moveFinishedDownLive.
     * ActionMapper kinds 4 and 5 do the read and the inverted write.
     */
    public final void onReverseChanged() {

        l3.c_2 _controller_;
        _controller_ = c3.f_2.b(0);
        c3.e_2 _scheduler_;
        _scheduler_ = p3.e_2.a;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        l3.e_2 scheduledStream;
        scheduledStream = new l3.e_2(_controller_, _scheduler_, 1);

        l3.b_2 transformStage;
        transformStage = scheduledStream.a(new ActionMapper(this, 4));

        l3.b_2 storeStage;
        storeStage = transformStage.a(new ActionMapper(this, 5));

        c3.e_2 _mainThreadScheduler_;
        _mainThreadScheduler_ = b3.c_2.a();

        l3.e_2 _j_;
        _j_ = new l3.e_2(storeStage, _mainThreadScheduler_, 0);

        p_2	_storageMethod_;
        p_2	_displayMethod_;

        _storageMethod_ = TaskListSupport.SCHEDULER_SIZE_8;
        _displayMethod_ = TaskListSupport.SCHEDULER_SIZE_16;

        j3.a_2 _observer_;
        _observer_ = new j3.a_2(0, _storageMethod_, _displayMethod_);
        _j_.c(_observer_);

        this.disposables.a(_observer_);

    }

    /**
     * Toggles the setting read by SettingReader kind 3, mirrored into sortOrderLive. ActionMapper
     * kinds 0 and 1 do the read and the inverted write.
     */
    public final void onMoveFinishedChanged() {

        l3.c_2 _controller_;
        _controller_ = c3.f_2.b(0);
        c3.e_2 _scheduler_;
        _scheduler_ = p3.e_2.a;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        l3.e_2 scheduledStream;
        scheduledStream = new l3.e_2(_controller_, _scheduler_, 1);

        l3.b_2 transformStage;
        transformStage = scheduledStream.a(new ActionMapper(this, 0));

        l3.b_2 storeStage;
        storeStage = transformStage.a(new ActionMapper(this,1));

        c3.e_2 _mainThreadScheduler_;
        _mainThreadScheduler_ = b3.c_2.a();

        l3.e_2 _j_;
        _j_ = new l3.e_2(storeStage, _mainThreadScheduler_, 0);

        p_2	_storageMethod_;
        p_2	_displayMethod_;

        _storageMethod_ = TaskListSupport.SCHEDULER_SIZE_8;
        _displayMethod_ = TaskListSupport.SCHEDULER_SIZE_16;

        j3.a_2 _observer_;
        _observer_ = new j3.a_2(0, _storageMethod_, _displayMethod_);
        _j_.c(_observer_);

        this.disposables.a(_observer_);

    }
}
