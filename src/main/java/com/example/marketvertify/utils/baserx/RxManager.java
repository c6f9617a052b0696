/*
 * Keeps the RxBus registrations one owner made with on, so one clear call removes them all. tags
 * and observables are parallel lists: entry i of each is one registration, which clear hands back
 * to RxBus.unregister.
 */
package com.example.marketvertify.utils.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds one screen's RxBus listeners; clear() drops them all.
 */
public class RxManager {
    private final List<String> tags = new ArrayList<>();
    private final List<Observable<?>> observables = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Listens for RxBus posts under tag; action runs on the main thread.
     */
    public <T> void on(String tag, Action1<T> action) {
        Observable<T> observable = RxBus.getInstance().register(tag);
        tags.add(tag);
        observables.add(observable);
        // observeOn moves each event to the main thread, so action may touch views even when post
        // ran on another thread.
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    public void clear() {
        // Unsubscribing first means no action runs after clear returns;
        // CompositeSubscription.clear, unlike unsubscribe, lets later on calls add new
        // subscriptions.
        subscriptions.clear();
        for (int i = 0; i < tags.size(); i++) {
            RxBus.getInstance().unregister(tags.get(i), observables.get(i));
        }
        tags.clear();
        observables.clear();
    }
}
