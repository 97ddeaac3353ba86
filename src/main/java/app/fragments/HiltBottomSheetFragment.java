/*
 * Base bottom sheet dialog fragment that connects a fragment to Hilt. It builds its
 * FragmentComponentManager lazily under a lock and wraps the attached context and the layout
 * inflater in Hilt context wrappers. On the first onAttach it injects itself once by casting the
 * generated component to ActivityComponentInjector and itself to UserPublicProfileActionsModal.
 * Each onAttach builds the context wrapper before it injects. The Activity overload also checks
 * that a retained instance is not reattached to another activity.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked read in componentManager() sees a fully built manager without
     * taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Set from the library flag when the wrapper is built; getContext() reads it to decide whether
     * to return the wrapper with no attached context.
     */
    private boolean isContextFallbackEnabled = false;
    private final Object lock = new Object();
    /**
     * Once true, injectIfNeeded() does nothing, so injection runs at most once per instance.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.fragments can extend this fragment.
     */
    HiltBottomSheetFragment() {
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only once; later attaches reuse the first wrapper, which the
            // onAttach(Activity) check relies on.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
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
            // The flag is set before injecting, so a reentrant call skips injection. The casts
            // succeed only when the component implements ActivityComponentInjector and the
            // subclass is UserPublicProfileActionsModal; otherwise a ClassCastException is thrown.
            injected = true;
            ((ActivityComponentInjector) generatedComponent()).injectActivity((UserPublicProfileActionsModal) UnsafeCasts.unsafeCast(this));
        }
    }

    // Without an attached context the wrapper is only returned when the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() != null || isContextFallbackEnabled) {
            initContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so Hilt can supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, which may resolve the component through this
        // fragment's context.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt wrapper as their context, not the bare
        // activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if an earlier wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
