/*
 * Holds one jc.l_2 handler, set once in the constructor.
 */
package app.di;

public final class ActionConsumer implements io.reactivex.functions.b_2 {
    public final jc.l_2 handler;

    public ActionConsumer(jc.l_2 handler) {
        this.handler = handler;
    }
}
