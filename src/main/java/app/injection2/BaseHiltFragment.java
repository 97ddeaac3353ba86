/*
 * Gives a bottom-sheet fragment a Hilt component and injects its members once, on first attach.
 * The component manager is built lazily under double-checked locking. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager. Both onAttach
 * overloads run ensureContext and then injectIfNeeded, and the injected flag stops the second one
 * from injecting again.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link ValmeTiaBottomSheet} when it is attached.
 */
public abstract class BaseHiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean contextReady = false;
    /**
     * The field is volatile so that the double-checked locking in getComponentManager hands other
     * threads a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    BaseHiltFragment() {}

    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This flag is read against the unwrapped context. When it is true, getContext returns
            // the wrapper even when super.getContext() is null.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a repeated onAttach, or one after inject has
            // thrown, never injects twice.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject(((ValmeTiaBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // When there is no host context and the flag is false, getContext returns null instead of
        // building a wrapper around null.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapped context, so views inflated for this fragment see
        // the fragment's component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Reattaching to a different activity fails here. An existing wrapper must resolve to this
        // same activity, or checkState fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContext();
        injectIfNeeded();
    }
}
