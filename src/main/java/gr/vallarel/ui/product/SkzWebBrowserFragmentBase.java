/*
 * Adds Hilt injection to the web-browser MvpFragment. On attach it wraps the host context in a
 * component-aware ContextWrapper. It then casts the component from generatedComponent() to
 * WebBrowserFragmentInjector and injects itself as SkzWebBrowserFragment, once. getContext()
 * returns the wrapper, and onGetLayoutInflater clones the inflater over one, so the fragment and
 * its inflated views resolve the fragment component. The component manager is created lazily under
 * a lock and shared by every path.
 */
package gr.vallarel.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import mvp.MvpFragment;
import mvp.MvpView;
import mvp.ProfilePresenterBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class SkzWebBrowserFragmentBase<V extends MvpView, P extends presenter.BasePresenter<V> & ProfilePresenterBase<V>>
        extends MvpFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Stays false until initializeComponentContext reads the flag from the host context.
     */
    private boolean disableGetContextFix = false;

    private void initializeComponentContext() {
        // Built once; a second attach keeps the first wrapper, which onAttach(Activity) checks
        // against the new activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public final FragmentComponentManager componentManagerHolder() {
        // The unlocked check makes later calls lock-free. The locked check keeps creation to one
        // manager when threads race on first access.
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

    protected void injectFragment() {
        // Both onAttach overloads call this method; the flag makes every call after the first a
        // no-op.
        if (!injected) {
            injected = true;
            ((WebBrowserFragmentInjector) generatedComponent())
                    .inject(((SkzWebBrowserFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null unless the flag has disabled the fix. In that case the
        // wrapper built during an earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see a context carrying the fragment's
        // component rather than only the activity's.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The check fails with the message shown when the stored wrapper belongs to a different
        // activity than the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
