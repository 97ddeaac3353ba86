/*
 * Gives an MVP fragment lazy Hilt wiring: a component manager created once under a lock, a context
 * wrapper built once, and a single injection through the nested Injector contract. Both onAttach
 * overloads build the wrapper and then inject, casting this instance to UserEditProfileFragment.
 * getContext and onGetLayoutInflater hand out wrapped contexts that reach the fragment's
 * component.
 */
package ui.userprofile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter;

/**
 * Hilt base of UserEditProfileFragment: its lazy fragment component and one-time injection, in the
 * form of the tree's other fragment bases (InjectableMvpFragment).
 */
public abstract class BaseMvpFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that the lock-free first read in componentManager sees a manager fully published
     * by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag when the wrapper is built. When true, getContext returns the existing
     * wrapper even after detachment.
     */
    private boolean contextDisabled = false;

    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads through injectIfNeeded, so the second attach callback does
     * not inject again.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking
        dagger.hilt.android.internal.managers.FragmentComponentManager component = this.componentManager;
        // Once the manager exists, no lock is taken. The recheck under componentLock ensures only
        // one manager is ever stored.
        if (component == null) {
            synchronized (componentLock) {
                component = this.componentManager;
                if (component == null) {
                    this.componentManager = component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // componentManager calls this at most once per instance, and a subclass may override it to
        // supply another manager.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeat attach or a throwing inject never runs
            // injection twice. The explicit cast makes any subclass other than
            // UserEditProfileFragment fail here at runtime.
            injected = true;
            // Injects the members of this fragment only once
            ((Injector) generatedComponent())
                    .injectUserEditProfileFragment((UserEditProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void initContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the base context has
        // changed.
        if (contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the Hilt flag disabled the fix; then the wrapper
        // built earlier is returned.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view-model factories for this fragment, passing the superclass factory
        // as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates through a Hilt wrapper of the inflater's context, so inflated views can reach
        // this fragment's component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before initContextWrapper, while the field still holds any wrapper from an
        // earlier attach, so attaching again to another activity fails here.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Component contract that injects UserEditProfileFragment.
     */
    public interface Injector {
        /**
         * The generated component must implement this, because injectIfNeeded casts
         * generatedComponent to Injector before calling it.
         */
        void injectUserEditProfileFragment(UserEditProfileFragment fragment);
    }
}
