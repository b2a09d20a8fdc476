/*
 * In-memory broadcaster that passes a string event to every registered listener, in the order the
 * listeners were added.
 */
package com.google.android.gms.ads.tele.u;

import java.util.ArrayList;

public class EventBus {

    private static EventBus instance = null;

    private ArrayList<EventListener> listeners = new ArrayList<>();

    /**
     * Each construction replaces the shared instance, so getInstance returns the most recently
     * built bus.
     */
    public EventBus() {
        instance = this;
    }

    public static EventBus getInstance() {
        if (instance == null) {
            return new EventBus();
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(String event) {
        for (EventListener el : listeners) {
            el.onEvent(event);
        }
    }

}
