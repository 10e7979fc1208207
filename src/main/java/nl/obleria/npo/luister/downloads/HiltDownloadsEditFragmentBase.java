/*
 * Adds Hilt injection to a BaseFragment subclass. When attached, it first wraps the host context
 * in a component-aware ContextWrapper and then injects the fragment, at most once. That wrapper,
 * not the raw context, is what getContext returns and what the layout inflater is cloned with.
 * View models come from Hilt's fragment factory layered over the default factory. A single
 * component manager, created lazily under a lock, backs all of these steps.
 */
package nl.obleria.npo.luister.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injection.DownloadsEditGeneratedInjector;

import nl.obleria.npo.luister.base.BaseFragment;

public abstract class HiltDownloadsEditFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean componentContextInjected;

  private boolean injected = false;

  /**
   * The layout id goes straight to BaseFragment; the package-private constructor limits subclasses
   * to this package.
   */
  HiltDownloadsEditFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DownloadsEditGeneratedInjector) generatedComponent()).injectDownloadsEdit(UnsafeCasts.<DownloadsEditFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails with IllegalStateException when a wrapper from an earlier attach belongs to another
    // activity.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null until the first attach. Once detached, the raw context is null, and the kept
    // wrapper is returned only if componentContextInjected is true.
    if (super.getContext() == null && !componentContextInjected) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; the flag is taken from the context present at that
    // time and is not re-read.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives every view this fragment inflates a Hilt-aware context.
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile field plus the lock ensure only one manager is ever created, even under
   * concurrent first calls.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }
}
