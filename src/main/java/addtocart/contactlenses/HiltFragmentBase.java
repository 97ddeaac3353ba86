package addtocart.contactlenses;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a1_2;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import lt.a_2;

import pt.g_2;

import st.c_2;
import st.d_2;
import st.e_2;

import presenter.BasePresenter2;

public abstract class HiltFragmentBase<V extends DataView, P extends BasePresenter2<V>> extends BaseFragment<V, P> implements c_2 {
    private ContextWrapper contextWrapper;

        /**
         * Holds the result of a_2.a on the base context. getContext uses it to decide whether to
         * return null before attach.
         */
        private boolean contextInitialized = false;

private final Object lock = new Object();
            private volatile g_2 componentManager;


        private boolean injected = false;

        private void initContext() {
                // The wrapper is created once. Later attaches reuse it, and onAttach(Activity)
                // checks that it still wraps the same activity.
                if (contextWrapper == null) {

        contextWrapper = g_2.b(super.getContext(), this);
                contextInitialized = a_2.a(super.getContext());
            }
    }


    /**
     * Double-checked locking. The volatile field makes a manager built by one thread fully visible
     * to others.
     */
    public final g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeated attach does not inject twice.
            injected = true;
            FragmentInjector injector =
                            (FragmentInjector) R3();
            // Injection targets the concrete fragment type, so this base only works for
            // ContactLensesAddToCartFragment.
            ContactLensesAddToCartFragment unsafeCasted = (ContactLensesAddToCartFragment) e_2.a(this);
            injector.inject(unsafeCasted);
                }
            }

            @Override
            public final Object R3() {
        return getComponentManager().R3();
    }

    @Override
    public Context getContext() {
                // Before attach, this returns null instead of building a wrapper over a missing
                // context.
                if (super.getContext() == null && !contextInitialized) {
                        return null;
                    }
        initContext();
        return contextWrapper;
    }

    @Override
    public a1_2.c_2 getDefaultViewModelProviderFactory() {
        return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so inflated views see it.
        return inflater
                .cloneInContext(g_2
                        .c(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure that the context hasn't changed.
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment reattached to a different activity would keep the old wrapper, so
        // that case is rejected.
        d_2.d(
                wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
