/*
 * Fragment base that gives BraroRenFragment a Hilt component. On attach it wraps the host context
 * once, builds the FragmentComponentManager lazily, and injects by casting the generated component
 * to FragmentInjector and handing it this fragment. getContext and onGetLayoutInflater return
 * component-aware wrappers, and view models use a Hilt-wrapped factory. The injected flag makes
 * inject a no-op after the first call, so reaching both onAttach overloads injects only once.
 */
package app.filters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that lets Hilt inject a {@link BraroRenFragment}.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext returns the wrapper even after the
     * plain context is gone.
     */
    private boolean hasParentContext;

    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set before injecting and never reset, so a reattached fragment is not injected again.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltFragmentBase() {
        super();
        hasParentContext = false;
    }

    private void ensureContext() {
        // Only the first call wraps; later calls keep the existing wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read skips locking once built; the second check inside the lock stops two
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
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
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the generated component implements
            // FragmentInjector.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast fails unless the unwrapped fragment really is a BraroRenFragment.
            injector.inject(UnsafeCasts.<BraroRenFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, unless the fix is disabled, this reports no context like a plain
        // fragment.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // Fails when the existing wrapper belongs to a different activity, such as a fragment
        // reattached to a new one.
        Preconditions.checkState(
                wrappedContext == null ||
                        FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
        ensureContext();
        inject();
    }
}
