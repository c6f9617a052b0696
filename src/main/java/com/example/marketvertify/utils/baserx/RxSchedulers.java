/*
 * Gives a Transformer that moves subscription work to the io scheduler and results to the main
 * thread, for use with compose.
 */
package com.example.marketvertify.utils.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscribe on the io scheduler, deliver on the main thread.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the source runs; observeOn decides where subscribers
                // receive its items.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
