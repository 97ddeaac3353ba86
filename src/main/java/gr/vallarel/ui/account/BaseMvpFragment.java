/*
 * Adds Hilt component wiring and one-time field injection to a RecyclerListFragment with view,
 * presenter and item types V, P and Z. Attaching creates a single context wrapper and then injects
 * the fragment, cast to UserReviewsFragment, through FragmentInjector. The component manager is
 * created lazily with double-checked locking. getContext, the inflater and the default ViewModel
 * factory are all routed through the wrapper or component.
 */
package gr.vallarel.ui.account;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

public abstract class BaseMvpFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injectedContext;

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once with the wrapper. getContext uses it to decide whether a detached fragment
      // still returns that wrapper.
      injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The volatile read skips locking once the manager exists; the second null check inside the
    // lock stops two threads from each creating one.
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
    // Both onAttach overloads reach this method, so the flag is what keeps injection to a single
    // pass. The cast requires the runtime object to be a UserReviewsFragment.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(((UserReviewsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // A null here means the fragment is detached and the flag is off. Otherwise the cached wrapper
    // is returned, created on first use if needed.
    if (super.getContext() == null && !injectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) dispatches to onAttach(Activity) when an activity hosts the
    // fragment, so the wrapper and injection are normally already done by then.
    super.onAttach(context);
    initContext();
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
    // This guards against reattaching a retained fragment to a new activity: an existing wrapper
    // must point at the same activity, or IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
