package app.gallery2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.gallery.TooltipFragment;

import pt.g_2;

import st.c_2;
import st.d_2;
import st.e_2;

/**
 * Injects SkuImageFragment members on first attach and hands out a wrapped context.
 */
public abstract class HiltFragmentBase extends TooltipFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextInjected = false;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null before the first attach; once contextInjected is true, the cached wrapper is
        // returned even if the base context is gone.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    private void ensureContext() {
        // Built once and never cleared, so later attaches reuse the first wrapper.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, before any wrapper exists; later, only if g_2.d of the wrapper is
        // this activity.
        d_2.d(
                contextWrapper == null
                        || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
    public final Object R3() {
        return componentManager().R3();
    }

    /** Returns the component manager, creating it once under a lock. */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock, with the volatile field, keeps concurrent first
                // calls to one manager.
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
            // Set before injecting, so a failed inject is not retried; the casts throw unless the
            // types match.
            injected = true;
            ((FragmentComponentInjector) R3()).inject((SkuImageFragment) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(HiltFragmentBase.this, super.getDefaultViewModelProviderFactory());
    }
}
