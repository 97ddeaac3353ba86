/*
 * Prepares FavoritesFragment, built on BaseFragment, for Hilt. Attaching builds a wrapped
 * component context and injects once through FavoritesListFragmentInjector. Reattaching to another
 * activity fails the precondition. getContext returns the wrapper, or null when detached and the
 * context fix is enabled, and layout inflaters are cloned onto that wrapper.
 */
package gr.vallarel.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFavoritesListFragment<V extends DataView, P extends BasePresenter<V>>
  extends BaseFragment<V, P>
  implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Copies the context fix flag when the wrapper is built; getContext relies on it to decide
   * between null and the cached wrapper.
   */
  private boolean componentContextInitialized = false;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    // The wrapper is made once from the first non-wrapped host context and then reused.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // The flag is set first, so if both onAttach overloads run, only one injection pass happens.
    if (!injected) {
      injected = true;
      ((FavoritesListFragmentInjector) generatedComponent()).injectFragment((
          FavoritesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: detached with the fix enabled gives null; detached with the fix disabled gives the
    // wrapper from the earlier attach.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching;
    // otherwise it fails with the message below.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    inject();
  }
}
