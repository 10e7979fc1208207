/*
 * Hilt base for TimerBootReceiver: onReceive fills its fields from the component that
 * BroadcastReceiverComponentManager finds for the context, so a subclass must call super.onReceive
 * before using them.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.luister.timer.background.TimerBootReceiver;

/**
 * Hilt base that injects the receiver's members on the first onReceive.
 */
public abstract class BaseTimerBootReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Double-checked locking: the volatile flag skips the lock after injection, and the check
    // inside the lock stops two threads injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((TimerBootReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                  .inject(UnsafeCasts.<TimerBootReceiver>unsafeCast(this));
          // Set only after inject returns, so a throwing inject leaves it false and the next
          // onReceive tries again.
          injected = true;
        }
      }
    }
  }
}
