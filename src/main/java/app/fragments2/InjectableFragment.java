package app.fragments2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Dialog fragment that lazily builds a component manager, wraps its context, and injects its
 * members once on attach.
 */
public abstract class InjectableFragment extends DialogFragment implements st.c_2 {

    private volatile pt.g_2 componentManager;

    private ContextWrapper contextWrapper;
    private boolean contextDisabled = false;

    private final Object componentLock = new Object();
    private boolean injected = false;

    InjectableFragment() {
        super();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = pt.g_2.b(super.getContext(), this);
            contextDisabled = lt.a_2.a(super.getContext());
        }
    }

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
     * The flag is set before injecting, so a second onAttach does not inject again.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Injects the members of this dialog only once
            ((FragmentComponent) R3())
                    .inject((PriceAlertDialog) st.e_2.a(this));
        }
    }

    /**
     * Returns null while detached unless the context flag was set; otherwise it always returns the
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
        ContextWrapper contextWrapper = this.contextWrapper;
        st.d_2.d(contextWrapper == null || pt.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
