/*
 * Prepares FavoriteCustomListFragment, a RecyclerListFragment, for Hilt injection. On attach it
 * wraps the host context in a component context, checks that the fragment is not reattached to a
 * different activity, and injects once through FavoriteCustomListFragmentInjector. getContext and
 * onGetLayoutInflater hand out that wrapped context, so inflated views resolve against the
 * fragment's component. The component manager is created lazily with double-checked locking.
 */
package gr.vallarel.ui.favoritecustomlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFavoriteCustomListFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject>
  extends RecyclerListFragment<V, P, Z>
  implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Holds the result of the getContext fix flag, not whether the wrapper exists; when true,
   * getContext keeps returning the cached wrapper after the host context is gone.
   */
  private boolean componentContextInitialized = false;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    // Built once; later calls keep the first wrapper even if the host context changes.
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
    // Example: after detach, super.getContext() is null. With the fix enabled the flag is false
    // and null is returned; with the fix disabled the old wrapper is returned.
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
      ((FavoriteCustomListFragmentInjector) generatedComponent()).injectFragment((
          FavoriteCustomListFragment) UnsafeCasts.unsafeCast(this));
    }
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
    // Cloning with the wrapped context lets views inflated by this fragment reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for another activity, as happens if one fragment
    // instance moves between hosts.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    inject();
  }
}
