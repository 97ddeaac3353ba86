/*
 * Injects a ThankYouFragment through Dagger Hilt when it attaches. onAttach wraps the host context
 * with this fragment, then inject casts the lazily created FragmentComponentManager's component to
 * CartInjectable and injects this instance. getContext and onGetLayoutInflater return wrapped
 * contexts so lookups and inflated views reach the fragment's component. ViewModels come from a
 * Hilt factory over the default one.
 */
package gr.vallarel.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import presenter.BasePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseThankYouFragment<V extends DataView,
    P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Set from FragmentGetContextFix on first attach. When true, getContext returns the cached
   * wrapper rather than null after detach.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // For example, before any attach both checks hold and null comes back. After attach and detach
    // with the flag true, the first wrapper is returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // Built only once; a reattach keeps this wrapper, which is why onAttach(Activity) verifies the
    // activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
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

  protected void inject() {
    // The flag is raised first, so only the first onAttach path injects. The cast requires a
    // ThankYouFragment, even though the interface is named CartInjectable.
    if (!injected) {
      injected = true;
      ((CartInjectable) generatedComponent()).inject(
          (ThankYouFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a new wrapper on each call, leaving the superclass inflater as it
    // was.
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an earlier wrapper belongs to another activity. A fresh
    // fragment with no wrapper passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
