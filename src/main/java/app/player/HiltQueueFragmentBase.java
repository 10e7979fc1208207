/*
 * Hooks the player queue bottom sheet fragment into Hilt dependency injection. On attach it builds
 * a fragment-scoped context wrapper, then injects the fragment once through the component of a
 * lazily created FragmentComponentManager. After that, getContext and the layout inflater hand out
 * wrapped contexts. The default view-model factory is wrapped by Hilt's fragment factory.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.luister.queue.PlayerQueueFragment;

/**
 * Hilt base of {@link PlayerQueueFragment}: wraps the fragment context and injects the fragment once.
 */

public abstract class HiltQueueFragmentBase extends BaseBottomSheetFragment implements GeneratedComponentManager<Object> {

  /**
   * Created on first attach and kept for the fragment's life; onAttach(Activity) checks any later
   * attach against this wrapper's activity.
   */
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;

  /**
   * Volatile so the unlocked read in getComponentManager sees a fully set manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;


  @Override
  public void onAttach(Activity activity) {
    // In androidx, Fragment.onAttach(Context) calls this overload when the host has an activity,
    // so both overloads can run on one attach.
    super.onAttach(activity);
    // A null wrapper means first attach; otherwise the new activity must match the stored
    // wrapper's, or this check fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    // If super already routed through onAttach(Activity), the wrapper exists and injection is
    // done, so the next two calls change nothing.
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  // Returns null when the base has no context and the context fix is not disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    } else {
      // Reached when a base context exists or the fix is disabled; the wrapper is built here if
      // attach has not built it yet.
      initContextWrapper();
    }
    return contextWrapper;
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context tied to this fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    var important = super.getDefaultViewModelProviderFactory();
    // Hilt's fragment factory is given the default factory to fall back on.
    return DefaultViewModelFactories.getFragmentFactory(this, important);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the fast path skips the lock once the manager is set, and the second
    // check under the lock stops two threads from creating separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Create a new component manager each time it is called
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment only on the first call.
  protected void injectOnce() {
    if (!injected) {
      // Set before injection runs, so a repeat call, from the other onAttach overload or from
      // inside injection, does nothing.
      injected = true;
      // The component returned by generatedComponent() must implement PlayerQueueInjector, or this cast throws.
      var generatedInjector = (PlayerQueueInjector) generatedComponent();
      generatedInjector.inject(UnsafeCasts.<PlayerQueueFragment>unsafeCast(this));
    }
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Built from the base context on first use; disableGetContext is read from that same context
      // at the same moment.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

}
