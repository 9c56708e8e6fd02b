package app.repo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.components.AppComponents;
import app.components.AppModule;
import app.threading.AppSchedulers;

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
import dagger.internal.Preconditions;

/**
 * Mirrors three boolean settings into live holders and writes toggles back. Every subscription
 * goes into disposables so that onCleared() releases them all.
 */
public final class PreferencesViewModel extends ViewModel {

    public final CompositeDisposable disposables;
    public final MutableLiveData sortInReverseLive;
    public final MutableLiveData sortInReverseFinishedLive;
    public final MutableLiveData moveFinishedDownLive;

    public SettingsRepository repository;

    public PreferencesViewModel() {

        disposables = new CompositeDisposable();
        sortInReverseLive = new MutableLiveData();
        sortInReverseFinishedLive = new MutableLiveData();
        moveFinishedDownLive = new MutableLiveData();

            AppComponents components;

        components = App.components;
        AppModule module = components.module;
        Context context = components.settings.context;
        Preconditions.checkNotNullFromProvides(context);
        module.getClass();
        // All three subscriptions below share this repository instance.
        SettingsRepository settings = SettingsRepository.getInstance(context);
 	   	Preconditions.checkNotNullFromProvides(settings);
        this.repository = settings;

		// SettingReader kind 1 feeds sortInReverseLive. Kinds 2 and 3 below feed
		// sortInReverseFinishedLive and moveFinishedDownLive. The kind given to BooleanSink has no
		// effect, since its switch has only a default.
		SettingsRepository repo;
		repo = this.repository;
        SettingReader reader;
		reader = new SettingReader(repo, 1);
        BehaviorSubject source;
		source = repo.changes;

        source.getClass();
        Observable mapped;
		mapped = source.map(reader);
        Scheduler scheduler;
		// Read once and reused by the two later blocks.
		scheduler = AppSchedulers.io;

		if (scheduler == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable onIo;
			onIo = mapped.subscribeOn(scheduler);
			Observable onMain;
			// Values reach the live holders on the main thread.
			onMain = onIo.observeOn(AndroidSchedulers.mainThread());
			BooleanSink sink;
			sink = new BooleanSink(this.sortInReverseLive, 0);
			Disposable observer;
			observer = onMain.subscribe(sink);
			// Kept in disposables so that onCleared() can release it.
			this.disposables.add(observer);
		}


		repo = this.repository;
		reader = new SettingReader(repo, 2);
		source = repo.changes;

		source.getClass();
		mapped = source.map(reader);

		if (scheduler == null) {
			throw new NullPointerException("scheduler is null");
		} else {
			Observable onIo;
			onIo = mapped.subscribeOn(scheduler);
			Observable onMain;
			onMain = onIo.observeOn(AndroidSchedulers.mainThread());
			BooleanSink sink;
			sink = new BooleanSink(this.sortInReverseFinishedLive, 1);
			Disposable observer;
			observer = onMain.subscribe(sink);
			this.disposables.add(observer);
		}

        repo = this.repository;
        reader = new SettingReader(repo, 3);
        source = repo.changes;

        source.getClass();
        mapped = source.map(reader);

        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        } else {
            Observable onIo;
            onIo = mapped.subscribeOn(scheduler);
            Observable onMain;
            onMain = onIo.observeOn(AndroidSchedulers.mainThread());
            BooleanSink sink;
            sink = new BooleanSink(this.moveFinishedDownLive, 2);
            Disposable observer;
            observer = onMain.subscribe(sink);
            this.disposables.add(observer);
        }

    }

    @Override
    protected final void onCleared() {
        // Also releases the one-off observers added by each toggle handler below.
        this.disposables.dispose();
    }

    /**
     * Toggles the setting read by SettingReader kind 1, the one mirrored into sortInReverseLive.
     * ActionMapper kind 2 reads it and kind 3 stores the inverse. Each call adds another observer
     * to disposables, and those observers are released only in onCleared().
     */
    public final void onSortInReverseChanged() {

        Single start;
        start = Single.just(0);
        Scheduler scheduler;
        scheduler = AppSchedulers.io;

        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        // The 0 passed to Single.just is ignored, because the even ActionMapper kinds do not use
        // their input.
        scheduledStream = start.subscribeOn(scheduler);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 2));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this, 3));

        Single onMain;
        onMain = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable observer;
        observer = onMain.subscribe();

        this.disposables.add(observer);

    }

    /**
     * Toggles the setting read by SettingReader kind 2, mirrored into sortInReverseFinishedLive.
     * ActionMapper kinds 4 and 5 do the read and the inverted write.
     */
    public final void onSortInReverseFinishedChanged() {

        Single start;
        start = Single.just(0);
        Scheduler scheduler;
        scheduler = AppSchedulers.io;

        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        scheduledStream = start.subscribeOn(scheduler);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 4));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this, 5));

        Single onMain;
        onMain = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable observer;
        observer = onMain.subscribe();

        this.disposables.add(observer);

    }

    /**
     * Toggles the setting read by SettingReader kind 3, mirrored into moveFinishedDownLive.
     * ActionMapper kinds 0 and 1 do the read and the inverted write.
     */
    public final void onMoveFinishedChanged() {

        Single start;
        start = Single.just(0);
        Scheduler scheduler;
        scheduler = AppSchedulers.io;

        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }

        Single scheduledStream;
        scheduledStream = start.subscribeOn(scheduler);

        Single transformStage;
        transformStage = scheduledStream.flatMap(new ActionMapper(this, 0));

        Single storeStage;
        storeStage = transformStage.flatMap(new ActionMapper(this,1));

        Single onMain;
        onMain = storeStage.observeOn(AndroidSchedulers.mainThread());

        Disposable observer;
        observer = onMain.subscribe();

        this.disposables.add(observer);

    }
}
