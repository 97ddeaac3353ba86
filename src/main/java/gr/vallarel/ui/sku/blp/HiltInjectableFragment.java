package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import lt.a_2;

import pt.g_2;

import vallarel.sdk.domain.entities.RootObject;

import st.c_2;
import st.d_2;
import st.e_2;

import u20.s_2;

/**
 * Base fragment that sets up Hilt injection and the Hilt context wrapper for its subclasses.
 */
public abstract class HiltInjectableFragment<V extends PagedDataView, P extends s_2<V>, Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements c_2 {

    /**
     * Checks on contextChecked and the wrapper let getContext report null after detach.
     */
    private ContextWrapper contextWrapper;
    private boolean contextChecked = false;
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run.
     */
    private boolean injected = false;

    /**
     * Creates the {@link #contextWrapper} around the base Context on first use.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextChecked = a_2.a(super.getContext());
        }
    }

    /**
     * Returns the generated component.
     *
     * @return  The generated component.
     */
    @Override
    public final Object R3() {
        return getComponentManager().R3();
    }

    @Override
    public Context getContext() {
        // Returns null only while detached before any wrapper check was recorded.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, which handles interfacing with the generated code.
     *
     * @return component manager
     */
    public final g_2 getComponentManager() {
        // Double-checked locking: the lock is taken only on first creation.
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
     * Creates the component manager for this fragment.
     *
     * @return component manager
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Injects the fragment if needed.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BlpFilterFragmentInjector) R3()).onFiltersChanged((BlpFilterFragment) e_2.a(this));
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
        // The inflater is cloned over the Hilt context so inflated views can be injected.
        LayoutInflater _layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return _layoutInflater
                .cloneInContext(g_2.c(
                        _layoutInflater,
                        this));
    }


    /**
     * Fails if the fragment is attached again to a different activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity would keep the old wrapper, so this
        // fails fast.
        d_2.d(
                contextWrapper == null
                        || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
