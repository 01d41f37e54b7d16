package com.sytevo.lantian.vhaiw;

import java.util.HashMap;
import java.util.Map;

/**
 * A named event with its arguments. Listeners may also write into it, so a trigger can work as a
 * synchronous query (see YNYVOY.getUser).
 */
public class KGEvent {
    private final Object source;
    private final String name;
    private final Map<String, Object> args = new HashMap<>();

    public KGEvent(Object source, String name) {
        this.source = source;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getSource() {
        return source;
    }

    public void put(String key, Object value) {
        args.put(key, value);
    }

    public Object get(String key) {
        return args.get(key);
    }
}
