/*
 * Gives a HelpDeskSubcategoryFragment a Hilt context wrapper and fragment component, and injects
 * its members through HelpDeskDialogInjector when it attaches. Both onAttach overloads first build
 * the cached wrapper with ensureContextWrapper and then call injectFragment, whose flag keeps
 * injection to once per instance. getContext returns the cached wrapper, onGetLayoutInflater wraps
 * a fresh one around the inflater, and getComponentManager lazily builds the single manager that
 * generatedComponent and injection share. The attach check rejects a second attach to a different
 * activity.
 */
package gr.vallarel.ui.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * Hilt base for {@link HelpDeskSubcategoryFragment}: wraps the fragment context and injects the
 * fragment on attach.
 */
public abstract class HelpDeskBaseDialogFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager {
    /** Context wrapper created on attach and handed out by {@link #getContext()}. */
private ContextWrapper contextWrapper;

/**
 * Builds the wrapper from the host context only once and records the fix flag at the same moment;
 * later attaches keep both values unchanged.
 */
private void ensureContextWrapper() {
    if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

/**
 * Despite its name, this is true only when the get-context fix is disabled; it stays false until
 * the wrapper is first built.
 */
private boolean contextWrapperReady = false;
private volatile FragmentComponentManager componentManager;
private final Object componentLock = new Object();
/**
 * Set before inject runs, so the second onAttach overload, or a retry after inject throws, skips
 * injection.
 */
private boolean injected = false;

@Override
public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
}

@Override
public Context getContext() {
    // Before attach, returns null unless the get-context fix is disabled.
    if (super.getContext() == null && !contextWrapperReady) {
        // The flag only matters after a detach: once super.getContext() is null again, the cached
        // wrapper is still returned only if the fix was disabled when it was built.
        return null;
    }
    ensureContextWrapper();
    return contextWrapper;
}

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

public final FragmentComponentManager getComponentManager() {
    // The volatile field lets later callers skip the lock, and the second null check under the
    // lock keeps creation to one manager.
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

// Injects this fragment once
protected void injectFragment() {
    // generatedComponent builds the component through the manager, so this needs the fragment
    // attached; the cast fails unless the component implements HelpDeskDialogInjector.
    if (!injected) {
        injected = true;
        ((HelpDeskDialogInjector) generatedComponent()).inject((HelpDeskSubcategoryFragment) UnsafeCasts.unsafeCast(this));
    }
}

@Override
public void onAttach(Context context) {
    // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
    // activity, so the two calls below usually find the wrapper built and injection done.
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
}

/**
 * Clones the inflater into a context wrapped for this fragment.
 */
@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built on each call rather than reusing contextWrapper, so views inflated
    // here see a context tied to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater,
            this));
}

@Override
public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
    // activity, as happens when one fragment instance is reattached across activities.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    injectFragment();
}
}
