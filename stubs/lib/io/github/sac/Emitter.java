// Stand-in for the SocketCluster Java client (io.github.sac), which no registry here serves: named events and their listeners.
package io.github.sac;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Emitter {
    public interface Listener {
        void call(String name, Object data);
    }

    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();

    public Emitter on(String event, Listener listener) {
        listeners.put(event, listener);
        return this;
    }

    protected void handleEmit(String event, Object data) {
        Listener listener = listeners.get(event);
        if (listener != null) listener.call(event, data);
    }
}
