package app.tasks;

import app.tasks.a_2;

/**
 * Task that runs its callback whenever f is called.
 */
public final class TimedTask extends a_2 {
    final String name;
    final boolean enabled;
    final jc.a_2 callback;

    public TimedTask(String name, boolean enabled, jc.a_2 callback) {
        super(name, enabled);
        this.name = name;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public long f() {
        // The callback runs synchronously on the calling thread, and -1 is returned whatever the
        // callback does.
        callback.invoke();
        return -1;
    }
}
