package gr.vallarel.ui.posts.favoritedlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import lt.a_2;

import pt.g_2;

import vallarel.sdk.domain.entities.RootObject;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import presenter.BasePresenter2;

/**
 * Fragment base that wraps its context and inflater with component-aware versions and injects once
 * on attach.
 */
public abstract class FavoritedListFragmentBase<
                V extends PagedDataView,
                P extends BasePresenter2<V>,
                Z extends RootObject>
        extends RecyclerListFragment<V, P, Z> implements st.c_2 {

    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;

    /**
     * Built once, from the first non-null host context; later calls keep that first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object R3() {
        return this.componentManagerHolder().R3();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag computed at context setup says otherwise.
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

    /**
     * The flag makes the second of the two onAttach overloads a no-op here.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((FavoritedListFragmentInjector) R3())
                    .injectFavoritedListFragment(((FavoritedListFragment) st.e_2.a(this)));
        }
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
        // Inflated views receive the wrapped context rather than the plain host context.
        return local.cloneInContext(g_2.c(local, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Checked before initializeComponentContext: once a wrapper exists, the new activity must
        // be the one it wraps, or the check fails with the message.
        st.d_2.d(
                contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
