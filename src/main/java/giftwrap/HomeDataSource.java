/*
 * Hilt base for a bottom sheet dialog fragment. On attach, it wraps the base context in a Hilt
 * context wrapper and then injects itself, as GiftWrapBottomSheet, through the
 * GiftWrapBottomSheetInjector that the generated component implements. The component manager is
 * created lazily under a lock, and injection runs at most once per instance. getContext, the
 * layout inflater and the default view model factory all go through Hilt, so anything obtained
 * from this fragment sees the wrapped context.
 */
package giftwrap;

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
 * Hilt base class that injects {@link GiftWrapBottomSheet} when it is attached.
 */
public abstract class HomeDataSource extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first ensureContext call and kept afterwards; onAttach(Activity) compares the
     * activity inside it against the newly attaching one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read once, when the wrapper is made. When this flag is true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    private boolean contextFixDisabled = false;
    /**
     * volatile so that the unlocked null check in getComponentManager never sees a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in giftwrap can subclass this base.
     */
    HomeDataSource() {}

    /**
     * The null check makes this a one-time step: later calls keep the first wrapper, which is why
     * onAttach(Activity) checks that the activity has not changed.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check ensures that two racing threads create at most one manager.
     */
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

    /**
     * Protected so that a subclass can supply its own manager; getComponentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** The flag is set before injecting, so a second attach never injects twice. */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((GiftWrapBottomSheetInjector) generatedComponent()).injectGiftWrapBottomSheet(((GiftWrapBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment returns null instead of a wrapper around a
        // stale context; with the fix disabled, it falls through and returns the existing wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested with the default factory are resolved through Hilt's fragment
        // factory, which is given the superclass factory to fall back on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped before injection. If both onAttach overrides run for one attach,
        // the injected flag stops the second one from injecting again.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get the Hilt fragment context wrapper instead of the
        // plain context the superclass would use.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // For example, a fragment re-attached to a new activity would still hold a wrapper around
        // the old one; the check then throws IllegalStateException rather than keeping the stale
        // wrapper.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
