/*
 * Wraps a HomeFragment's host context for Hilt and injects the fragment through
 * HomeFragmentInjector when it attaches. Each onAttach overload calls ensureContextWrapper and
 * then injectFragment, and the injected flag keeps that to a single injection. getContext returns
 * the cached wrapper, onGetLayoutInflater builds a new wrapper around the inflater, and
 * getComponentManager lazily creates the one manager that generatedComponent relies on. The state
 * check refuses an attach to a different activity than the one the cached wrapper came from.
 */
package gr.vallarel.ui.home;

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
 * Hilt base for {@link HomeFragment}: wraps the fragment context and injects the fragment on
 * attach.
 */
public abstract class HomeBaseFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject>
        extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager {
    /** Context wrapper created on attach and handed out by {@link #getContext()}. */
private ContextWrapper contextWrapper;

/**
 * Only the first call does any work; the wrapper and the fix flag then stay fixed for the life of
 * the instance.
 */
private void ensureContextWrapper() {
    if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

/**
 * True only when the get-context fix is disabled, and false until ensureContextWrapper first runs,
 * so it governs getContext only after a detach.
 */
private boolean contextWrapperReady = false;
private volatile FragmentComponentManager componentManager;
private final Object componentLock = new Object();
/**
 * Shared by both onAttach overloads; it ensures members are written once per fragment instance.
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
        // With a null host context and the fix enabled, callers get null even if a wrapper was
        // built on an earlier attach.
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
    // The unlocked null check avoids the lock once the manager exists; the locked check keeps
    // creation to one manager.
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
 * Protected hook for another manager; called at most once per instance, from getComponentManager.
 */
protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
}

// Injects this fragment once
protected void injectFragment() {
    // The flag is raised before inject runs, so an exception from inject leaves the fragment
    // marked as injected and it is not retried.
    if (!injected) {
        injected = true;
        ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
}

@Override
public void onAttach(Context context) {
    // androidx forwards onAttach(Context) to onAttach(Activity) when the host is an activity, so
    // the wrapper and injection are normally already done here.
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
    // A new wrapper is built each call instead of reusing contextWrapper, so views inflated with
    // it see a context tied to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater,
            this));
}

@Override
public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if a wrapper from an earlier attach points to another
    // activity; a first attach always passes.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    injectFragment();
}
}
