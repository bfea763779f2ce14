package com.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Named events between the host and the views: an observer registered for an event gets every
 * value posted to it, for example the host's shot mode under "shot_mode".
 */
public class EventBus {
    private static final EventBus shared = new EventBus();

    private final Map<String, Event> events = new HashMap<>();

    private static class Event extends Observable {
        void post(Object value) {
            setChanged();
            notifyObservers(value);
        }
    }

    public static EventBus getShared() {
        return shared;
    }

    public synchronized void register(String event, Observer observer) {
        Event e = events.get(event);
        if (e == null) {
            e = new Event();
            events.put(event, e);
        }
        e.addObserver(observer);
    }

    /** Removes the observer from every event. */
    public synchronized void unregister(Observer observer) {
        for (Event e : events.values()) e.deleteObserver(observer);
    }

    public void post(String event, Object value) {
        Event e;
        synchronized (this) {
            e = events.get(event);
        }
        if (e != null) e.post(value);
    }
}
