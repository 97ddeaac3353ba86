package gr.vallarel.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import lt.a_2;

import mvp.MvpFragment;
import mvp.MvpView;
import mvp.ProfilePresenterBase;

import pt.g_2;

/**
 * Fragment base that wraps its context and inflater with component-aware versions and injects once
 * on attach.
 */
abstract class SkzWebBrowserFragmentBase<V extends MvpView, P extends ProfilePresenterBase<V>>
        extends MvpFragment<V, P> implements st.c_2 {

    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;

    /**
     * Wrapper is made once; setRetainInstance in the subclass keeps this fragment across
     * reattachments.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object R3() {
        return componentManagerHolder().R3();
    }

    public final g_2 componentManagerHolder() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((WebBrowserFragmentInjector) R3())
                    .inject(((SkzWebBrowserFragment) st.e_2.a(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag computed at setup allows the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context.
        return local.cloneInContext(g_2.c(local, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The subclass retains its instance, so on reattach the wrapper's activity must equal the
        // new activity or this check fails.
        st.d_2.d(
                contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
