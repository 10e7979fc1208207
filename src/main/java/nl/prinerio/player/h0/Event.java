/*
 * Typed event with optional data and a consume budget: the dispatcher calls consume after each
 * listener that handles it and stops once isExhausted reports the budget spent.
 */
package nl.prinerio.player.h0;

public class Event<T> {
    protected T data = null;
    /**
     * Integer.MAX_VALUE means unlimited: consume leaves it untouched, so such an event never
     * becomes exhausted.
     */
    protected int maxConsumes = Integer.MAX_VALUE;
    protected int type;

    public Event(int type) {
        this.type = type;
    }

    public static <T> Event<T> create(int type, T data) {
        return new Event<>(type, data);
    }

    public void consume() {
        int remaining = this.maxConsumes;
        if (remaining != Integer.MAX_VALUE) {
            this.maxConsumes = remaining - 1;
        }
    }

    public T getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setMaxConsumes(int maxConsumes) {
        this.maxConsumes = maxConsumes;
    }

    public boolean isExhausted() {
        // After setMaxConsumes(1), one consume brings the count to 0 and this returns true.
        return this.maxConsumes <= 0;
    }

    @Override
    public String toString() {
        return "NpoPlayerEvent{_eventType=" + this.type + ", _data=" + this.data + ", _maxConsumes=" + this.maxConsumes + '}';
    }

    public Event(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
