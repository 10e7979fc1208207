/*
 * Base for the sleep timer fragment that joins it to Hilt injection, with the Hilt helper classes
 * named by full package in the calls. Attach creates the Hilt context wrapper once, then injects
 * the concrete fragment through the generated component of a lazily built manager. getContext, the
 * layout inflater and the default ViewModel factory all return Hilt-aware versions.
 */
package nl.obleria.npo.luister.sleeptimer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sleeptimerinjection.SleepTimerFragmentInjector;

import nl.obleria.npo.luister.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSleepTimerFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, paired with componentManagerLock, so the lazily created manager is published
     * safely across threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set on the first ensureContext call and then reused; a non-null value also lets
     * onAttach(Activity) spot an attach to a different activity.
     */
    private ContextWrapper baseContext;

    HiltSleepTimerFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            // When the fix is disabled this is true, and getContext then returns the cached
            // wrapper even after detach.
            usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean usesHiltContext;

    /**
     * Inject this Fragment.
     */
    protected void inject() {
        // Runs once per instance; the flag turns the second attach callback into a no-op.
        if (!injected) {
            injected = true;
            ((SleepTimerFragmentInjector)generatedComponent()).injectSleepTimerFragment(((SleepTimerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // Throws if the fragment was already attached to a different activity; a first attach
        // always passes.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null is returned while the fragment is unattached and the fix is in effect; otherwise
        // the Hilt wrapper is returned.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context wraps the original inflater, so inflated views resolve
        // through this fragment's Hilt context.
        return inflater.cloneInContext(
                FragmentComponentManager
                        .createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use, so this works only once the fragment has a host to
        // build the component from.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory so Hilt can provide ViewModels it knows about.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
