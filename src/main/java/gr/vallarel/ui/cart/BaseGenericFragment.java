/*
 * Injects a ShippingExplanationDialog built on RecyclerListFragment with a paged view, a presenter
 * and a RootObject item type. On attach it wraps the context with this fragment, then casts the
 * lazily made FragmentComponentManager's component to ShippingExplanationInjectable and injects
 * this instance. getContext and onGetLayoutInflater expose wrapped contexts so inflated views and
 * lookups see the fragment's component. ViewModels come from a Hilt factory layered over the
 * superclass factory.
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

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseGenericFragment<V extends PagedDataView,
    P extends BasePresenter<V>,
    Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements
    GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Holds the FragmentGetContextFix flag as read on first attach. When it is true, getContext
   * returns the stored wrapper even after the fragment loses its host context.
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
    // The else branch never sees a missing wrapper: either a host context exists for initContext
    // to wrap, or the flag is true, which only happens after initContext has built one.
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
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile read avoids locking once the manager exists, and the recheck under
    // componentLock keeps two racing threads from each creating one.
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
    if (!injected) {
      // Because the flag is set before injecting, a second attach path skips injection, and an
      // inject that throws is not retried. The cast requires a ShippingExplanationDialog at
      // runtime.
      injected = true;
      ((ShippingExplanationInjectable) generatedComponent()).inject(
          (ShippingExplanationDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call produces a fresh inflater clone bound to a new wrapper, leaving the superclass
    // inflater unchanged.
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects, with IllegalStateException, an attach to an activity other than the one found
    // behind the existing wrapper. Nothing is checked while componentContext is still null.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
