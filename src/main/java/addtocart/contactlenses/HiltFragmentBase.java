/*
 * Abstract fragment base that connects Hilt injection to the fragment lifecycle. On attach it
 * wraps the host context, lazily builds one FragmentComponentManager, casts its generated
 * component to FragmentInjector and injects this instance as a ContactLensesAddToCartFragment, so
 * a subclass must be that fragment type. getContext returns the wrapped context, and the layout
 * inflater and ViewModel factory also go through Hilt.
 */
package addtocart.contactlenses;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

public abstract class HiltFragmentBase<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
    /**
     * Wraps the base context; initContext creates it once and getContext returns it.
     */
    private ContextWrapper contextWrapper;

        /**
         * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled on the base context. getContext uses it to decide whether to
         * return null before attach.
         */
        private boolean contextInitialized = false;

/**
 * Guards the one-time creation in getComponentManager. The manager field is volatile so the
 * unlocked first check sees a fully built instance.
 */
private final Object lock = new Object();
            private volatile FragmentComponentManager componentManager;


        /**
         * Set before the inject call, so if both onAttach overloads run, or the fragment attaches
         * again, injection still happens only once.
         */
        private boolean injected = false;

        private void initContext() {
                if (contextWrapper == null) {

        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
    }


    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // passed the first test from each creating a manager.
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
            injected = true;
            FragmentInjector injector =
                            (FragmentInjector) generatedComponent();
            // Casts this base to the concrete fragment type. The cast fails at runtime if the
            // subclass is a different type.
            ContactLensesAddToCartFragment unsafeCasted = (ContactLensesAddToCartFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(unsafeCasted);
                }
            }

            @Override
            public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
                // Before attach super.getContext() is null, and null is returned then unless an
                // earlier initContext recorded the fix-disabled flag as true.
                if (super.getContext() == null && !contextInitialized) {
                        return null;
                    }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater under a context wrapper tied to this fragment, so views it inflates
        // get that context.
        return inflater
                .cloneInContext(FragmentComponentManager
                        .createContextWrapper(inflater, this));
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
        // If an earlier attach already built a wrapper, its activity must be this activity;
        // otherwise the check fails with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
