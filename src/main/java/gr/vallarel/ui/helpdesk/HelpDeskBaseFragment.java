/*
 * Attaches a HelpDeskFragment to a Hilt fragment component: when it attaches it wraps the host
 * context, then injects its members through HelpDeskFragmentInjector. ensureContextWrapper caches
 * one wrapper and the fix flag, getContext hands out that wrapper, and getComponentManager lazily
 * creates the single manager that generatedComponent uses. The injected flag stops the two
 * onAttach overloads from injecting twice, and the state check stops the same instance from
 * attaching to a second activity.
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
 * Hilt base for {@link HelpDeskFragment}: wraps the fragment context and injects the fragment on
 * attach.
 */
public abstract class HelpDeskBaseFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager {
  /** Context wrapper created on attach and handed out by {@link #getContext()}. */
  private ContextWrapper contextWrapper;

  /**
   * Runs its body once per instance: the wrapper and the fix flag are fixed by the first attach
   * and never rebuilt.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * True only when the get-context fix is disabled, not when a wrapper exists; it lets getContext
   * keep returning the cached wrapper after detach.
   */
  private boolean contextWrapperReady = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards injectFragment so that members are written once even though both onAttach overloads
   * call it.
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
      // Before the first attach the flag is still false, so a null host context always yields null
      // here.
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
    // The lock is taken only while the manager is still null; the inner check keeps two racing
    // threads from building two managers.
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
    // Protected hook for a different manager; getComponentManager calls it at most once per
    // instance.
    return new FragmentComponentManager(this);
  }

  // Injects this fragment once
  protected void injectFragment() {
    // The flag is set before inject is called, so a failing inject is never retried.
    if (!injected) {
      injected = true;
      ((HelpDeskFragmentInjector) generatedComponent()).inject((HelpDeskFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Inside super.onAttach, androidx calls onAttach(Activity) when the host is an activity, so
    // the steps below are normally no-ops.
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
    // The inflater's own context is wrapped afresh each call, so inflated views resolve this
    // fragment rather than only the activity.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater,
            this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on the first attach, when no wrapper exists, and on any later attach to the
    // same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
