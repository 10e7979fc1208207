/*
 * Gives PlayedTracksFragment its dependency injection: on attach it wraps the host context in a
 * wrapper tied to this fragment and has the fragment component inject the fragment once. A lazily
 * built FragmentComponentManager supplies that component, and getContext, the cloned layout
 * inflater and the view model factory all hand out the wrapped context or the Hilt factory built
 * on this fragment.
 */
package nl.obleria.npo.luister.playedtracks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link PlayedTracksFragment}: wraps the fragment context, injects the fragment once and gives
 * its view models the Hilt factory.
 */
public abstract class HiltPlayedTracksFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

  /**
   * Built from the first attached context and kept afterwards, since later attaches never replace
   * it.
   */
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper belongs to the first activity, so reattaching to another one makes findActivity
    // return the old activity and checkState throws; the fragment cannot be retained across
    // activities.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
    // fragment, so the work usually runs there first and these two calls find it done.
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // Before the first attach disableGetContext is still false, so this returns null; once it is
    // set to true, the first wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PlayedTracksFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PlayedTracksFragment>unsafeCast(this));
    }
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
