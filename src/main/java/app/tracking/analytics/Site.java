/*
 * Chooses which numeric site identifier goes into the AT Internet tracker configuration.
 */
package app.tracking.analytics;

public enum  Site {
    PROD (111111),
    DEV (222222);

    private int value;

    private Site(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
