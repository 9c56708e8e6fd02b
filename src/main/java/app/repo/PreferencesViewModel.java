package app.repo;

import android.content.Context;

import androidx.lifecycle.r_2;
import androidx.lifecycle.y_2;

import app.components.AppComponents;
import app.threading.AppSchedulers;

import h.p_2;

import io.github.welvotec.todo.App;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import settings.SettingReader;
import settings.SettingsRepository;

/**
 * Mirrors three boolean settings into live holders and writes toggles back. Every subscription
 * goes into disposables so that a() releases them all.
 */
public final class PreferencesViewModel extends y_2 {

    public final CompositeDisposable disposables;
    public final r_2 sortInReverseLive;
    public final r_2 moveFinishedDownLive;
    public final r_2 sortOrderLive;

    public SettingsRepository repository;

    public PreferencesViewModel() {

        disposables = new CompositeDisposable();
        sortInReverseLive = new r_2();
        moveFinishedDownLive = new r_2();
        sortOrderLive = new r_2();

            AppComponents components;

        components = App.components;
        p_2 pool = components.pool;
        Context context = components.settings.context;
        android.support.v4.media.a_2.j(context);
        pool.getClass();
        // All three subscriptions below share this repository instance.
        SettingsRepository db = SettingsRepository.getInstance(context);
 	   	android.support.v4.media.a_2.j(db);
        this.repository = db;

		// SettingReader kind 1 feeds sortInReverseLive. Kinds 2 and 3 below feed
		// moveFinishedDownLive and sortOrderLive. The kind given to BooleanSink has no effect,
		// since its switch has only a default.
		SettingsRepository _repo_;
		_repo_ = this.repository;
        SettingReader _observable_;
		_observable_ = new SettingReader(_repo_, 1);
        BehaviorSubject _source_;
		_source_ = _repo_.changes;

        _source_.getClass();
        Observable notify;
		notify = _source_.map(_observable_);
        Scheduler _scheduler_;
		// Read once and reused by the two later blocks.
		_scheduler_ = AppSchedulers.io;

		if (_scheduler_ == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable observeOn;
			observeOn = notify.subscribeOn(_scheduler_);
			Observable tasks;
			// Values reach the live holders on the main thread.
			tasks = observeOn.observeOn(AndroidSchedulers.mainThread());
			BooleanSink sink;
			sink = new BooleanSink(this.sortInReverseLive, 0);
			Disposable observer;
			observer = tasks.subscribe(sink);
			// Kept in disposables so that a() can release it.
			this.disposables.add(observer);
		}


		_repo_ = this.repository;
		_observable_ = new SettingReader(_repo_, 2);
		_source_ = _repo_.changes;

		_source_.getClass();
		notify = _source_.map(_observable_);

		if (_scheduler_ == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable observeOn;
			observeOn = notify.subscribeOn(_scheduler_);
			Observable tasks;
			tasks = observeOn.observeOn(AndroidSchedulers.mainThread());
			BooleanSink sink;
			sink = new BooleanSink(this.moveFinishedDownLive, 1);
			Disposable observer;
			observer = tasks.subscribe(sink);
			this.disposables.add(observer);
		}

        _repo_ = this.repository;
        _observable_ = new SettingReader(_repo_, 3);
        _source_ = _repo_.changes;

        _source_.getClass();
        notify = _source_.map(_observable_);

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        } else {
            Observable observeOn;
            observeOn = notify.subscribeOn(_scheduler_);
            Observable tasks;
            tasks = observeOn.observeOn(AndroidSchedulers.mainThread());
            BooleanSink sink;
            sink = new BooleanSink(this.sortOrderLive, 2);
            Disposable observer;
            observer = tasks.subscribe(sink);
            this.disposables.add(observer);
        }

    }

    @Override
    public final void a() {
        // Also releases the one-off observers added by each toggle handler below.
        this.disposables.dispose();
    }

    /**
     * Toggles the setting read by SettingReader kind 1, the one mirrored into sortInReverseLive.
     * ActionMapper kind 2 reads it and kind 3 stores the inverse. Each call adds another observer
     * to disposables, and those observers are released only in a().
     */
    public final void onSortFieldChanged() {

        Single _controller_;
        _controller_ = Single.just(0);
        Scheduler _scheduler_;
        _scheduler_ = AppSchedulers.io;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        // The 0 passed to Single.just is ignored, because the even ActionMapper kinds do not use
        // their input.
        scheduledStream = _controller_.subscribeOn(_scheduler_);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 2));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this, 3));

        Single _j_;
        _j_ = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable _observer_;
        _observer_ = _j_.subscribe();

        this.disposables.add(_observer_);

    }

    /**
     * Toggles the setting read by SettingReader kind 2, mirrored into moveFinishedDownLive.
     * ActionMapper kinds 4 and 5 do the read and the inverted write.
     */
    public final void onReverseChanged() {

        Single _controller_;
        _controller_ = Single.just(0);
        Scheduler _scheduler_;
        _scheduler_ = AppSchedulers.io;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        scheduledStream = _controller_.subscribeOn(_scheduler_);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 4));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this, 5));

        Single _j_;
        _j_ = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable _observer_;
        _observer_ = _j_.subscribe();

        this.disposables.add(_observer_);

    }

    /**
     * Toggles the setting read by SettingReader kind 3, mirrored into sortOrderLive. ActionMapper
     * kinds 0 and 1 do the read and the inverted write.
     */
    public final void onMoveFinishedChanged() {

        Single _controller_;
        _controller_ = Single.just(0);
        Scheduler _scheduler_;
        _scheduler_ = AppSchedulers.io;

        if (_scheduler_ == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        scheduledStream = _controller_.subscribeOn(_scheduler_);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 0));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this,1));

        Single _j_;
        _j_ = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable _observer_;
        _observer_ = _j_.subscribe();

        this.disposables.add(_observer_);

    }
}
