package app.presenter.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import pt.g_2;

import st.c_2;
import st.d_2;
import st.e_2;

import presenter.BasePresenter2;

public abstract class HiltPresenterFragment<V extends DataView, P extends BasePresenter2<V>, T>
        extends PresentedBottomSheet<V, P, T> implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextInjected = false;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null before the first attach; after contextInjected becomes true, the cached
        // wrapper is returned even once the base context is null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    private void ensureContext() {
        // Created once and never reset; a later attach keeps the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextInjected = lt.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                g_2.c(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no wrapper exists; afterwards only when g_2.d of the
        // wrapper is this same activity.
        d_2.d(
                contextWrapper == null
                        || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public final Object R3() {
        return componentManager().R3();
    }

    /** Returns the component manager, creating it once under a lock. */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so two threads racing on the first call still create a
                // single manager.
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
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /** Injects this fragment's members the first time it is attached. */
    protected void injectOnce() {
        if (!injected) {
            // Set first, so an exception from inject is not retried; R3() must implement
            // PresenterComponentInjector, else ClassCastException.
            injected = true;
            ((PresenterComponentInjector) R3()).inject((PresenterFragment) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(HiltPresenterFragment.this, super.getDefaultViewModelProviderFactory());
    }
}
