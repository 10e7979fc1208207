/*
 * Lets the classical concert detail fragment receive injected dependencies. Both attach callbacks
 * build the fragment's context wrapper if needed and call inject(). inject() fills the
 * ClassicalConcertDetailFragment subclass from a fragment component that FragmentComponentManager
 * creates on first request. The wrapper, the fallback flag and the injected flag persist for the
 * fragment's lifetime, and reattaching to a different activity fails a state check. getContext()
 * and the inflater expose fragment-bound contexts, and view models come through the Hilt fragment
 * factory.
 */
package nl.obleria.npo.luister.classical.concerts.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import concertdetailinjection.ClassicalConcertDetailFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.luister.base.BaseFragment;

public abstract class ClassicalConcertDetailFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * The first attach creates this wrapper, and every later getContext() call reuses it.
   */
  private ContextWrapper contextWrapper;

  /**
   * False until the first initializeContext(); when true, getContext() still returns the wrapper
   * after the fragment is detached.
   */
  private boolean usesFallbackContext;

  /**
   * Volatile so that threads skipping the lock in getComponentManager() observe a completely built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * One-way flag: once true, inject() returns without touching the component again.
   */
  private boolean injected = false;

  ClassicalConcertDetailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so even if injection throws, inject() will not
      // try again.
      injected = true;
      ((ClassicalConcertDetailFragmentInjector) generatedComponent()).inject(
              UnsafeCasts.<ClassicalConcertDetailFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Example: retaining this fragment across a configuration change and attaching it to the new
    // activity leaves the wrapper around the old one, so this check throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
                      || FragmentComponentManager.findActivity(contextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not"
                      + " be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Doing setup after super.onAttach() ensures the base context exists when the wrapper is
    // created.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached, the wrapped context is only returned when the fallback is in use
    if (super.getContext() == null && !usesFallbackContext) {
      return null;
    }
    initializeContext();
    // Same wrapper every time once attached; it is not rebuilt for a new host.
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the original inflater's settings while swapping in a context wrapped around
    // this fragment.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Creates the component manager for this fragment; getComponentManager() caches the result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passing the default factory lets Hilt's fragment factory delegate to it for view models it
    // does not create.
    return DefaultViewModelFactories.getFragmentFactory(this,
              super.getDefaultViewModelProviderFactory());
    }
}
