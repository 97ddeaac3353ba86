/*
 * Hilt wiring for the SocialConnectionsFragment list base. On attach it wraps the host context in
 * the fragment component's context and then injects the fragment through the component cast to
 * NorvoVexInjector. The component manager is built lazily and backs generatedComponent. getContext
 * and the layout inflater hand out the wrapped context, so lookups and views made from them reach
 * the component. Both onAttach overloads follow the same wrap-then-inject order, and the flags
 * keep each step to one run.
 */
package gr.vallarel.ui.norvovex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import presenter.BasePresenter;

public abstract class NorvoVexBaseFragment<
                V extends PagedDataView,
                P extends BasePresenter<V>,
                Z extends RootObject>
        extends RecyclerListFragment<V, P, Z> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Read without the lock in componentManagerHolder, so it is volatile; it is written at most
     * once, under componentLock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, and this flag stops the second call from
     * injecting again.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Only the first call builds the wrapper and reads the flag; a later attach keeps
            // both.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerHolder().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host (super returns null) this returns null, unless the get-context fix flag is
        // disabled; then the wrapper is returned.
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

    public final FragmentComponentManager componentManagerHolder() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, under the lock, makes two threads that both passed the first
                // check create only one manager.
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
        if (!injected) {
            injected = true;
            ((NorvoVexInjector) generatedComponent())
                    .injectSocialConnectionsFragment(((SocialConnectionsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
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
        // The inflater is cloned onto a component wrapper, so views inflated by this fragment see
        // the fragment's component context.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If the fragment is reattached to a different activity, checkState throws
        // IllegalStateException with this message.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
