package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pt.g_2;

import st.c_2;
import st.e_2;

/**
 * Hilt base class that injects {@link ValmeTiaBottomSheet} when it is attached.
 */
public abstract class BaseHiltFragment extends BottomSheetDialogFragment implements c_2 {
    /**
     * Created once, on the first call that needs it, and reused after that.
     */
    private ContextWrapper baseContext;
    private boolean contextReady = false;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile g_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    BaseHiltFragment() {}

    /**
     * Does nothing once baseContext is set, so repeated attach calls keep the first wrapper.
     */
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = g_2.b(super.getContext(), this);
            contextReady = lt.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object R3() {
        return getComponentManager().R3();
    }

    public final g_2 getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; it is called at most once per fragment, under the lock.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * The flag is set before injecting, so a second attach never injects twice.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) R3()).inject(((ValmeTiaBottomSheet) e_2.a(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach unless the earlier check marked the context as
        // ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The super call must run first so super.getContext() is set before the wrapper is built.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around the wrapped context, so views inflated in this fragment
        // see that context.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the wrapper before ensureContext, so the check compares against the activity from
        // an earlier attach.
        ContextWrapper contextWrapper = baseContext;
        // Fails when a retained fragment is attached again to a different activity, since the
        // wrapper would still point at the old one.
        st.d_2.d(
                contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContext();
        injectIfNeeded();
    }
}
