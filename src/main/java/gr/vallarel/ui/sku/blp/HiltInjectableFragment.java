/*
 * A base list fragment that wraps its Context for Hilt, creates its component manager lazily and
 * injects once, on first attach. Both onAttach overloads create the wrapper and then inject.
 * getContext and onGetLayoutInflater hand out Hilt-wrapped contexts, so views and lookups see the
 * fragment's component.
 */
package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * Base fragment that sets up Hilt injection and the Hilt context wrapper for its subclasses.
 */
public abstract class HiltInjectableFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager<Object> {

    /**
     * Created on first attach and never cleared, so later attaches reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is created; getContext consults
     * it while detached.
     */
    private boolean contextChecked = false;
    /**
     * Volatile so that the unsynchronized first check in getComponentManager sees a fully
     * published instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectIfNeeded so that the two onAttach overloads inject at most once.
     */
    private boolean injected = false;

    /**
     * Creates the {@link #contextWrapper} around the base Context on first use.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated component.
     *
     * @return  The generated component.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the stored flag says the fix is disabled; in that
        // case it returns the wrapper from an earlier attach.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply view models for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, which handles interfacing with the generated code.
     *
     * @return component manager
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first caller creates the manager, and later callers
            // skip the lock.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     *
     * @return component manager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment if needed.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the component call, so a call that throws is not retried.
            injected = true;
            ((OnFiltersChangedListener) generatedComponent()).onFiltersChanged((BlpFilterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater _layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt-wrapped context instead of the plain
        // one.
        return _layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(
                        _layoutInflater,
                        this));
    }


    /**
     * Fails if the fragment is attached again to a different activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper keeps the first activity, so attaching to a different one fails this check.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
