/*
 * Base fragment that wires Hilt-style dependency injection into a presenter-based fragment. On
 * attach it wraps the host context, then injects once through the generated component, which comes
 * from a lazily created FragmentComponentManager. getContext and the layout inflater hand out
 * wrapped contexts, so views and lookups reach the component. The view-model factory is wrapped
 * with Hilt's default factories.
 */
package sku.sizes.addtocart2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseMviFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled, read when the wrapper is first built;
     * getContext relies on it once no host context remains.
     */
    private boolean contextChecked = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void injectContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag makes injection run only once, even though both onAttach overloads call inject.
        // The cast requires the instance to be a SkuSizesAddToCartFragment.
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((SkuSizesAddToCartFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix flag false, this returns null; otherwise it returns the
        // wrapper, which may be one built during an earlier attach.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-aware context, so views it inflates can reach
        // the fragment's injection scope.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // The check passes when no wrapper exists yet or when the wrapper's activity is this
        // activity; reattaching to a different activity fails it.
        if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }
}
