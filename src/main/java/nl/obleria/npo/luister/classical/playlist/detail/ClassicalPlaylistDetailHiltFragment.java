package nl.obleria.npo.luister.classical.playlist.detail;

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

import nl.obleria.npo.luister.base.BaseFragment;

import playlistdetailinjection.ClassicalPlaylistDetailFragment_GeneratedInjector;


/**
 * Hilt base for ClassicalPlaylistDetailFragment. It wraps the fragment's context and layout
 * inflater and injects the fragment once, on the first attach.
 */
public abstract class ClassicalPlaylistDetailHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    ClassicalPlaylistDetailHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private ContextWrapper contextWrapper;

    private boolean hasInheritedContext;

    /**
     * Builds the wrapper at most once. Later calls keep the first wrapper even if super.getContext() has
     * changed since.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInheritedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Gets the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. componentManager must stay volatile so that a thread taking the
        // unlocked path never sees a half-built manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this; by default it returns
     * a new {@code FragmentComponentManager} for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean isInjected = false;

    protected void injectOnce() {
        if (!isInjected) {
            // The flag is set before the component is fetched, so a reentrant call, or a second
            // call after generatedComponent() throws, never injects a second time.
            isInjected = true;
            // The generated component acts as the injector for this fragment.
            ((ClassicalPlaylistDetailFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<ClassicalPlaylistDetailFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on the first attach (no wrapper yet) or when the wrapper's activity
        // is the one attaching now.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach overloads call these two methods; each does its work only once.
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and the flag set in ensureContextWrapper is
        // false. Otherwise it returns the cached wrapper.
        if (super.getContext() == null && !hasInheritedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt wrapper rather than the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
