/*
 * Prepares FavoriteCustomListsFragment, built on BaseAccountListFragment, for Hilt. Either
 * onAttach overload wraps the host context, then injects once through FavoritesFragmentInjector.
 * The Activity overload first checks that any existing wrapper belongs to the same activity.
 * getContext, onGetLayoutInflater and the ViewModel factory all route through Hilt's fragment
 * component, which is built lazily under a lock.
 */
package gr.vallarel.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;

import gr.vallarel.ui.account.BaseAccountListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFavoritesFragment<V extends ListCallback<Z>, P extends BaseSessionPresenter<V>,
    Z extends RootObject>
    extends BaseAccountListFragment<V, P, Z>
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Takes the value of the getContext fix flag once the wrapper is built; true keeps getContext
   * returning the wrapper after the host context becomes null.
   */
  private boolean componentContextInitialized = false;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    // Only the first call builds the wrapper; later calls leave it unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the flag is false; otherwise it lazily
    // builds and returns the cached wrapper.
    if (super.getContext() == null && !componentContextInitialized) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the component context, so their injection finds this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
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
      injected = true;
      ((FavoritesFragmentInjector) generatedComponent()).injectFragment((FavoriteCustomListsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper tied to a different activity means the instance was retained across hosts, which
    // this check rejects before injecting.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
