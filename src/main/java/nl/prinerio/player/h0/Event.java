package nl.prinerio.player.h0;

public class Event<T> {
    protected T data = null;
    /**
     * MAX_VALUE means unlimited: consume() leaves it unchanged, so such an event is never
     * exhausted.
     */
    protected int maxConsumes = Integer.MAX_VALUE;
    protected int type;

    public Event(int i2) {
        this.type = i2;
    }

    public static <T> Event<T> create(int i2, T t) {
        return new Event<>(i2, t);
    }

    public void consume() {
        int i2 = this.maxConsumes;
        if (i2 != Integer.MAX_VALUE) {
            this.maxConsumes = i2 - 1;
        }
    }

    public T getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setMaxConsumes(int i2) {
        this.maxConsumes = i2;
    }

    /**
     * With setMaxConsumes(1), the first listener that consumes the event exhausts it.
     */
    public boolean isExhausted() {
        return this.maxConsumes <= 0;
    }

    @Override
    public String toString() {
        return "NpoPlayerEvent{_eventType=" + this.type + ", _data=" + this.data + ", _maxConsumes=" + this.maxConsumes + '}';
    }

    public Event(int i2, T t) {
        this.type = i2;
        this.data = t;
    }
}
