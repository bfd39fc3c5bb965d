/*
 * Each activity callback for the owning activity is mapped to a Lifecycle.Event, the state moves
 * to that event's target, and a copy of the observer list is notified. Registration happens in the
 * constructor with the state at CREATED. ON_DESTROY unregisters, so nothing is dispatched
 * afterwards.
 */
package aris.hacker.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

/**
 * The Lifecycle of an Activity that is its LifecycleOwner: made in onCreate, it follows the Activity's
 * later callbacks and passes each event to the observers added so far (LifecycleEventObservers).
 */
public final class ActivityLifecycle extends Lifecycle implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();
    public Lifecycle.State state = Lifecycle.State.CREATED;

    public ActivityLifecycle(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Observers must be LifecycleEventObservers, or this cast throws; a new observer gets no
        // catch-up events.
        this.observers.add((LifecycleEventObserver) observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        this.observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return this.state;
    }

    public void dispatch(Activity activity, Lifecycle.Event event) {
        // The callbacks fire for every activity in the app, so other activities' events are
        // dropped here.
        if (activity != this.activity) {
            return;
        }
        // e.g. ON_PAUSE sets STARTED, ON_STOP sets CREATED and ON_DESTROY sets DESTROYED.
        this.state = event.getTargetState();
        // Iterating a copy lets an observer add or remove observers mid-dispatch without a
        // ConcurrentModificationException; such changes count from the next event.
        for (LifecycleEventObserver observer : new ArrayList<>(this.observers)) {
            // The activity must also be a LifecycleOwner, or this cast throws.
            observer.onStateChanged((LifecycleOwner) activity, event);
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_DESTROY);
    }
}
