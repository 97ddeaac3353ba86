/*
 * Base fragment that gives FilterGroupsFragment Hilt injection and a component-aware Context. On
 * attach it wraps the host context via FragmentComponentManager. inject() then casts the lazily
 * built fragment component to CartLineItemMapper and calls injectFilterGroupsFragment with this
 * fragment. getContext returns the wrapper, onGetLayoutInflater clones the inflater around a
 * wrapped context, and view models come from what ViewModelFactoryProvider.forFragment builds
 * around the default factory.
 */
package gr.vallarel.ui.filters.groups;

import app.filters.state.CartLineItemMapper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

/**
 * Hilt generated fragment which serves as the base class for FilterGroupsFragment.
 */
abstract class HiltFilterGroupsFragment extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    /**
     * Read from the FragmentGetContextFix flag on first initialization; when true, getContext
     * keeps returning the wrapper even while the fragment reports no context.
     */
    private boolean disableGetContextFix = false;

    private void initializeContext() {
        // Built once per fragment instance; later calls keep the first wrapper, which
        // onAttach(Activity) compares against any new host.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile fast path avoids the lock, and the re-check under
        // componentLock means only one manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void inject() {
        // Both onAttach overloads call this, so the flag keeps the component from injecting the
        // fragment twice.
        if (!injected) {
            injected = true;
            CartLineItemMapper fragmentComponentBuilderEntryPoint =
                    ((CartLineItemMapper) generatedComponent());
            FilterGroupsFragment frag = (FilterGroupsFragment) UnsafeCasts.unsafeCast(this);

            fragmentComponentBuilderEntryPoint.injectFilterGroupsFragment(frag);
        }
    }

    private boolean injected = false;

    /**
     * Returns the {@link Context} this fragment is currently associated with. {@code null} if this
     * fragment is not currently associated with a context.
     * @see Fragment#getContext()
     */
    @Override
    public Context getContext() {
        // Detached case: with the fix enabled, a null base context yields null instead of a stale
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called by Android when the Fragment is attached to a context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts the fragment,
        // so by here the wrapper and injection are usually done and these calls return early.
        initializeContext();
        inject();
    }

    /**
     * Clones the inflater so that it inflates with the component-aware context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater cloneInContext = superLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
        return cloneInContext;
    }

    /**
     * Called by Android when the Fragment is attached to an Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // when a retained fragment is reattached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        inject();
    }
}
