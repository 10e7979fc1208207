/*
 * Hilt base class for the playback-speed bottom sheet. On attach it wraps the fragment context in
 * a Hilt context wrapper and injects once. Injection casts the generated component to
 * SpeedSelectorHost and passes this fragment, cast to PlaybackSpeedSelectorFragment. The component
 * manager is created lazily under a lock, and generatedComponent reads through it. The layout
 * inflater and default ViewModel factory are both routed through Hilt, so inflated views and view
 * models see the injected component.
 */
package app.playbackspeed;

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

import nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorFragment;

public abstract class HiltPlaybackSpeedFragment extends BaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is first built; getContext uses it to decide
     * whether to keep returning the wrapper after detach.
     */
    private boolean hasBaseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException when a fragment that already has a wrapper is attached to a
        // different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: only the first caller to get the lock calls
        // createComponentManager, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled, this returns null. With the fix disabled, the old wrapper
        // keeps being returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    /**
     * Overridable hook, called by getComponentManager when it first builds the manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // Attaching again, through either onAttach overload, skips injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SpeedSelectorHost) this.generatedComponent()).injectFragment(UnsafeCasts.<PlaybackSpeedSelectorFragment>unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated through it can reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply injected view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
