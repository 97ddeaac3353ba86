/*
 * Base for a bottom sheet that gets its members from a fragment-level dependency component. The
 * component manager is built lazily on the first call to componentManager, and generatedComponent
 * delegates to it. On attach, through either onAttach overload, the fragment wraps the host
 * context once and then injects its members once, guarded by the injected flag. getContext and
 * onGetLayoutInflater both hand out context wrappers tied to this fragment, so views and lookups
 * made through them see the fragment's component.
 */
package gr.vallarel.ui.common.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import bottomsheet.BottomSheetComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base bottom sheet fragment whose dependencies are injected from the generated component.
 */
public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and reused afterwards; onAttach(Activity)
     * checks it against the activity being attached.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContext = false;
    /**
     * volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectOnce, so when both onAttach overloads run for one attach, injection happens
     * only once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltBottomSheetDialogFragment() {}

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the host context passes FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
            // keeps returning the wrapper after the host context goes away.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    /**
     * Returns the {@link FragmentComponentManager}, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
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
     * Runs at most once per instance; the component's injectTextBottomSheetFragment receives this
     * instance viewed as a TextBottomSheetFragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((BottomSheetComponent) generatedComponent()).injectTextBottomSheetFragment(UnsafeCasts.<TextBottomSheetFragment>unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // No host context yet: return null unless disableGetContext is set.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The super-type that implements this is {@link androidx.fragment.app.Fragment} */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call returns a clone bound to a fresh wrapper, so layouts inflated from it reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if the activity is associated with the FragmentComponentManager created in initializeComponentContext.
        Preconditions.checkState(this.contextWrapper == null ||
                FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so on a second attach the existing wrapper is kept rather than
        // rebuilt.
        initializeComponentContext();
        injectOnce();
    }
}
