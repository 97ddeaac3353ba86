/*
 * Generic Hilt base for a PresentedBottomSheet with view, presenter and data type parameters.
 * Attaching wraps the host context once and builds a FragmentComponentManager on demand. It then
 * casts the generated component to PresenterComponentInjector to inject this fragment as a
 * PresenterFragment. getContext, onGetLayoutInflater and the view model factory all work through
 * this per-instance wrapper and component.
 */
package app.presenter.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

public abstract class HiltPresenterFragment<V extends DataView, P extends BasePresenter<V>, T>
        extends PresentedBottomSheet<V, P, T> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean contextInjected = false;
    /**
     * Volatile so that the unlocked null check in componentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Detached fragments get null here unless the flag from ensureContext was true; then the
        // first wrapper keeps being returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Created from the first host context only; repeated attaches keep this wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads may run for one attach; the wrapper check and the injected flag
        // turn the repeat into a no-op.
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new context wrapper tied to this fragment, separate
        // from contextWrapper.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no wrapper exists; afterwards only when FragmentComponentManager.findActivity of the
        // wrapper is this same activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Placed after the check so the comparison still sees the wrapper from any previous
        // attach.
        ensureContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the component manager, creating it once under a lock. */
    public final FragmentComponentManager componentManager() {
        // The outer check skips locking once the manager exists; the inner one stops two racing
        // threads from both creating it.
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
     * Creates the component manager. This can be overridden to create a custom component manager, if
     * necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called once per fragment, inside the lock in componentManager.
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment's members the first time it is attached. */
    protected void injectOnce() {
        if (!injected) {
            // Set first, so an exception from inject is not retried; generatedComponent() must implement
            // PresenterComponentInjector, else ClassCastException.
            injected = true;
            ((PresenterComponentInjector) generatedComponent()).inject((PresenterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this fragment with the inherited factory through DefaultViewModelFactories for
        // view model creation.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(HiltPresenterFragment.this, super.getDefaultViewModelProviderFactory());
    }
}
