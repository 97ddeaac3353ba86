/*
 * Connects the notifications list fragment to its Hilt component, passing its three type
 * parameters through to BaseAccountListFragment. The context and the layout inflater are wrapped
 * so lookups resolve through a lazily built component manager. Both onAttach overloads build the
 * context wrapper before calling injectIfNecessary, which injects through
 * NotificationsFragmentComponent once. View models are created through Hilt's fragment factory,
 * which falls back to the superclass factory.
 */
package gr.vallarel.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.vallarel.ui.account.BaseAccountListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class NotificationsFragmentBase<V extends ListCallback<Z>, P extends
    BaseSessionPresenter<V>, Z extends RootObject> extends BaseAccountListFragment<V, P, Z>
      implements GeneratedComponentManagerHolder {
  /**
   * Built once from the attach context and reused by getContext for the rest of the fragment's
   * life.
   */
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  /**
   * Holds the FragmentGetContextFix flag read when the wrapper is built; when true, getContext
   * goes past its null check.
   */
  private boolean injected = false;
  private final Object componentLock = new Object();
  /**
   * Separate from the flag above; only this field controls whether injection has run.
   */
  private boolean injectionDone = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the base context at the moment the wrapper is built, so it reflects that
      // context.
      injected =  dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null; with the flag false, callers get null rather than a
    // wrapper around the old context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Creating the wrapper from the inflater ties views this fragment inflates to the fragment's
    // component.
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Only the thread that finds the field still null under the lock creates the manager, so
      // there is never more than one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to handle Hilt-generated components.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injectionDone) {
      // Set before injecting, so the second onAttach overload and any reentrant call skip
      // injection.
      injectionDone = true;
      ((NotificationsFragmentComponent) generatedComponent()).injectFragment((NotificationsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment already has a wrapper for a different activity,
    // for example one retained across recreation; a first attach passes.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null ||  FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNecessary();
  }
}
