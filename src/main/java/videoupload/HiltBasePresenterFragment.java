/*
 * Hilt base for an MvpFragment with view and presenter type parameters. On attach it wraps the
 * host context once and builds a FragmentComponentManager lazily under a lock. It then injects
 * this fragment, cast to UserVideoUploadStateFragment, through BasePresenterComponentInjector at
 * most once. The wrapper, manager and injected flag are shared per instance by getContext, the
 * attach callbacks and injection.
 */
package videoupload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import mvp.MvpFragment;
import mvp.MvpView;
import presenter.BasePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBasePresenterFragment<V extends MvpView, P extends BasePresenter<V>>
        extends MvpFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean contextInjected = false;
    /**
     * Volatile so that the reference read before locking in componentManager points to a complete
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null when detached, except when the flag from ensureContext was true, in which
        // case the first wrapper is kept.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Made once from the first host context; later attaches reuse it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads can run for one attach; the null check in ensureContext and the
        // injected flag keep the repeat harmless.
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach since no wrapper exists yet; on a repeat, FragmentComponentManager.findActivity of the
        // wrapper must be this activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Coming after the check means the comparison uses the wrapper from an earlier attach, if
        // any.
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a new wrapper per call instead of contextWrapper.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the component manager, creating it once under a lock. */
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
     * Creates the component manager. This can be overridden to create a custom component manager, if
     * necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment's members the first time it is attached. */
    protected void injectOnce() {
        if (!injected) {
            // Set first, so an exception thrown from inject is not retried on the next attach. The
            // component must implement BasePresenterComponentInjector and this fragment must be a
            // UserVideoUploadStateFragment, or a cast throws.
            injected = true;
            ((BasePresenterComponentInjector) generatedComponent()).inject((UserVideoUploadStateFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with DefaultViewModelFactories for this fragment's view
        // models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(HiltBasePresenterFragment.this, super.getDefaultViewModelProviderFactory());
    }
}
