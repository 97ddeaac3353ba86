package app.fragments2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter2;

/**
 * Fragment base for MVP screens that shares the same lazy component and one-time injection as
 * InjectableFragment.
 */
public abstract class InjectableMvpFragment<V extends DataView, P extends BasePresenter2<V>> extends BaseFragment<V, P> implements st.c_2 {

    private volatile pt.g_2 componentManager;

    private ContextWrapper contextWrapper;
    private boolean contextDisabled = false;

    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object R3() {
        return componentManager().R3();
    }

    /**
     * The volatile field plus the lock make concurrent callers share a single manager instance.
     */
    public final pt.g_2 componentManager() {
        // Double-checked locking
        pt.g_2 component = this.componentManager;
        if (component == null) {
            synchronized (componentLock) {
                component = this.componentManager;
                if (component == null) {
                    this.componentManager = component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component manager.
     */
    protected pt.g_2 createComponentManager() {
        return new pt.g_2(this);
    }

    /**
     * The flag is set before injecting, so repeated attach calls inject at most once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Injects the members of this fragment only once
            ((ViewFragmentComponent) R3())
                    .inject((ViewFragment) st.e_2.a(this));
        }
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = pt.g_2.b(super.getContext(), this);
            contextDisabled = lt.a_2.a(super.getContext());
        }
    }

    /**
     * Returns null while detached unless the context flag was set; otherwise it returns the
     * wrapped context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(pt.g_2.c(layoutInflater, this));
    }

    /**
     * Reattaching to a different activity fails the check, because the wrapper keeps the first
     * context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        st.d_2.d(contextWrapper == null || pt.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
