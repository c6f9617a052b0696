/*
 * Process-wide event bus keyed by string tags, built on RxJava 1 subjects. register gives each
 * caller a fresh subject stored in a list under its tag; post copies that list under the lock and
 * pushes the content to each subject outside it; unregister removes one subject and drops the tag
 * once its list is empty. All access to the map is synchronized on the single instance.
 */
package com.example.marketvertify.utils.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Events by tag: each register(tag) gets its own subject, and post(tag, content) sends content to
 * every subject registered under that tag.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * Tag to live subjects; a tag stays present only while at least one subject is registered.
     */
    private final Map<String, List<Subject<Object, Object>>> subjectMap = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(String tag) {
        List<Subject<Object, Object>> subjects = subjectMap.get(tag);
        if (subjects == null) {
            subjects = new ArrayList<>();
            subjectMap.put(tag, subjects);
        }
        // A PublishSubject delivers only posts made after subscription; toSerialized lets post
        // call onNext from several threads at once.
        Subject<Object, Object> subject = PublishSubject.create().toSerialized();
        subjects.add(subject);
        // Double cast through Observable<?>; the bus does not check that posted content matches T,
        // so a wrong type fails in the subscriber.
        return (Observable<T>) (Observable<?>) subject;
    }

    public synchronized void unregister(String tag, Observable<?> observable) {
        List<Subject<Object, Object>> subjects = subjectMap.get(tag);
        if (subjects != null) {
            // Only the exact Observable returned by register is removed; any other object leaves
            // the list unchanged.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMap.remove(tag);
            }
        }
    }

    public void post(String tag, Object content) {
        List<Subject<Object, Object>> subjects;
        synchronized (this) {
            List<Subject<Object, Object>> registered = subjectMap.get(tag);
            // A tag nobody registered drops the post silently.
            if (registered == null) {
                return;
            }
            // Delivering from a copy outside the lock lets subscribers register or unregister
            // while handling an event without ConcurrentModificationException.
            subjects = new ArrayList<>(registered);
        }
        for (Subject<Object, Object> subject : subjects) {
            subject.onNext(content);
        }
    }
}
