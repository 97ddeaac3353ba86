/*
 * Base for paged list fragments that fills the members of a ListingDiscussionsDetailFragment from
 * a lazily built fragment component, reached by casting generatedComponent() to
 * DiscussionsFragmentInjector. Attaching builds the ContextWrapper once and injects once.
 * getContext, the layout inflater and the default ViewModel factory are then served through that
 * component. Both onAttach overloads run the same two steps, so their guards make whichever comes
 * second a no-op.
 */
package gr.vallarel.ui.discussions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import presenter.BasePresenter;

import vallarel.sdk.domain.entities.RootObject;

public abstract class HiltMvpDataFragment<V extends PagedDataView,P extends BasePresenter<V>,Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper injectionContext;
  private boolean contextReady;

  private void initContextWrapper() {
    if (injectionContext == null) {
      injectionContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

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

  private boolean injected = false;

  protected void injectMembers() {
    if (!injected) {
      // Set before inject runs, so a second attach cannot inject twice.
      injected = true;
      ((DiscussionsFragmentInjector) generatedComponent()).injectFragment((ListingDiscussionsDetailFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and contextReady is still false, so null
    // is returned. After detach, the cached wrapper is returned only if the flag read at attach
    // time was true; otherwise null comes back again.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return injectionContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must target the same activity as the existing wrapper. The wrapper and
    // component are never rebuilt, so a different activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(
        injectionContext == null
            || FragmentComponentManager.findActivity(injectionContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectMembers();
  }
}
