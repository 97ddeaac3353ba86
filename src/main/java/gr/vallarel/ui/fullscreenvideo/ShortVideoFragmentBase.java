/*
 * Base fragment for ShortVideoFragment that adds Hilt injection and a component-aware Context to
 * MvpFragment. When attached, it wraps the host context with FragmentComponentManager. inject()
 * then casts the lazily created fragment component to ShortVideoFragmentInjector and calls
 * injectFragment with this fragment. getContext and onGetLayoutInflater expose the wrapper, and
 * Hilt's fragment factory backs view-model creation.
 */
package gr.vallarel.ui.fullscreenvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import mvp.MvpFragment;
import mvp.MvpView;
import mvp.ProfilePresenterBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt generated fragment which serves as the base class for ShortVideoFragment.
 */
public abstract class ShortVideoFragmentBase<V extends MvpView, P extends presenter.BasePresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and reused afterwards; onAttach(Activity)
     * checks it against any new host.
     */
    private ContextWrapper contextWrapper;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the FragmentGetContextFix flag once, alongside creating the wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read avoids the lock after first creation, and the
        // inner check keeps concurrent callers from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void inject() {
        // The flag absorbs the second call when both onAttach overloads run.
        if (!injected) {
            injected = true;
            ShortVideoFragmentInjector fragmentComponentBuilderEntryPoint =
                    ((ShortVideoFragmentInjector) generatedComponent());
            ShortVideoFragment frag = (ShortVideoFragment) UnsafeCasts.unsafeCast(this);

            fragmentComponentBuilderEntryPoint.injectFragment(frag);
        }
    }

    private boolean disableGetContextFix = false;

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports null; with it disabled, any wrapper
        // built earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may already have run onAttach(Activity), in which case both
        // calls here return early.
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle onGetLayoutInflater) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(onGetLayoutInflater);
        // Views inflated through the clone get a context that wraps the inflater's context
        // together with this fragment.
        LayoutInflater cloneInContext = superLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
        return cloneInContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException when an existing wrapper belongs to another activity,
        // as with a retained fragment on a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        inject();
    }

    private boolean injected = false;
}
