/*
 * Base for CompareFragment that adds component injection to the generic recycler list fragment.
 * The first attach wraps the host context in a FragmentComponentManager wrapper and then injects
 * the fragment's fields once through CompareFragmentInjector. getContext returns that wrapper
 * instead of the raw host context, and onGetLayoutInflater clones the inflater onto a new wrapper,
 * so inflated views and context lookups reach this fragment's component. The component manager
 * itself is created lazily under a lock.
 */
package gr.vallarel.ui.compare;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * Type parameters pass straight through to RecyclerListFragment: V is the view, P its presenter, Z
 * the list item type.
 */
abstract class HiltCompareBaseFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext = false;
    /**
     * Double-checked in componentManager; volatile makes the published reference visible to other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the call to the component, so a second onAttach overload in the same attach skips
     * injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the host context disables the get-context fix, getContext keeps returning the
            // wrapper after the host context goes away.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    /**
     * Returns the {@link FragmentComponentManager}, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs at most once per instance, handing this object to the component as a CompareFragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((gr.vallarel.ui.compare.CompareFragmentInjector) generatedComponent()).injectCompareFragment(UnsafeCasts.<gr.vallarel.ui.compare.CompareFragment>unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // No host context yet: return null unless disableGetContext is set.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        // After the first call the wrapper is reused, so later calls return the same wrapper
        // object.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested through the default factory go through the component-aware
        // factory, which wraps the inherited one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The super-type that implements this is {@link androidx.fragment.app.Fragment} */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if the activity is associated with the FragmentComponentManager created in initializeComponentContext.
        Preconditions.checkState(this.contextWrapper == null ||
                FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so the check sees any wrapper left from an earlier attach before a
        // new one could be made.
        initializeComponentContext();
        injectOnce();
    }
}
