/*
 * Base for the address picker bottom sheet that ties it into Hilt. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups reach this fragment's component, and
 * injects dependencies when the fragment attaches. Both onAttach overloads run initContext and
 * then injectIfNeeded, and the injected flag limits injection to a single pass. getContext,
 * onGetLayoutInflater and the default ViewModel factory all route through the component manager
 * rather than the plain host context.
 */
package app.addresspicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.screen.base.PresentedBottomSheet;
import app.screen.base.DataView;

import presenter.BasePresenter;

public abstract class BaseInjectableFragment<V extends DataView, P extends BasePresenter<V>, T> extends PresentedBottomSheet<V, P, T> implements GeneratedComponentManagerHolder {
    /**
     * Created once from the host context by initContext and then reused; getContext returns it in
     * place of the plain host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix; when true, getContext still builds and returns the wrapper
     * even while the host context is null.
     */
    private boolean contextReady = false;
    /**
     * volatile so the double-checked locking in componentManager never hands another thread a
     * partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The concrete subclass must be an AddressPickerBottomSheet and the component must implement
     * FragmentInjector, or the casts below throw ClassCastException.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((AddressPickerBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public android.content.Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper lets views inflated by this fragment find the
        // fragment's component through their context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so any later attach must come from the same activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
