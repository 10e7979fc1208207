/*
 * Forwards coroutine exceptions to the thread's uncaught-exception pre-handler, but only on API 26
 * and 27. It finds that pre-handler by reflection on Thread, the first time it is needed. The
 * field preHandler holds the instance itself as a "not looked up yet" marker, then the found
 * Method or null. On other API levels, or when no handler object comes back, the exception is
 * dropped here.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ThreadExceptionHandler extends dc.a_2 implements CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, then the found method or null.
    private volatile Object preHandler;

    /**
     * Returns the cached result unless the field still holds the marker. Otherwise it looks the
     * method up and keeps it only if it is public and static. Any lookup failure caches null, so
     * the lookup is not retried.
     */
    private final Method findPreHandler() {
        Object obj = this.preHandler;
        if (obj != this) {
            return (Method) obj;
        }

        Method method;
        try {
            method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            boolean isPublicStatic = Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers());
            if (!isPublicStatic) {
                method = null;
            }
        } catch (Throwable ex) {
            method = null;
        }

        preHandler = method;
        return method;
    }

    public ThreadExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        // Sets the marker; if the field started as null, findPreHandler would read that as "looked
        // up, not found" and never search.
        preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Method preHandler;
        Thread t;
        // The pre-handler is only consulted on API 26 and 27.
        boolean isRequired = Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28;
        if (!isRequired) {
            return;
        }

        preHandler = findPreHandler();
        Thread.UncaughtExceptionHandler handler = null;
        Object result;
        try {
            // Reflection failures and exceptions thrown by the pre-handler getter are treated as
            // "no handler".
            result = preHandler != null ? preHandler.invoke(null) : null;
        } catch (IllegalAccessException | InvocationTargetException ex) {
            result = null;
        }
        // instanceof also rejects a null result, so handler stays null and nothing is forwarded.
        if (result instanceof Thread.UncaughtExceptionHandler) handler = (Thread.UncaughtExceptionHandler) result;

        if (handler == null) return;
        t = Thread.currentThread();
        handler.uncaughtException(t, exception);
    }
}
