/*
 * Base for paged list fragments that fills the members of a ListingDiscussionsFragment from a
 * lazily built fragment component, reached by casting generatedComponent() to
 * ListingFragmentInjector. Attaching builds a ContextWrapper around the host context once and
 * injects once. After that, getContext, the layout inflater and the default ViewModel factory are
 * all served through wrappers tied to this fragment. Both onAttach overloads run the same two
 * steps, and the null and flag guards make whichever call comes second do nothing.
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

public abstract class HiltListingDataFragment<V extends PagedDataView,P extends BasePresenter<V>,Z extends RootObject>
    extends RecyclerListFragment<V, P, Z> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper injectionContext;
  private boolean contextReady;

  private void initContextWrapper() {
    if (injectionContext == null) {
      injectionContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only once, when the wrapper is built. getContext later uses it to decide
      // whether this wrapper may still be returned after the fragment's own context becomes null.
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
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // second check inside the lock stops two threads from each creating one.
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
      // Set before inject runs, so a later onAttach, from either overload, injects nothing. This
      // object must really be a ListingDiscussionsFragment, or the cast below throws
      // ClassCastException.
      injected = true;
      ((ListingFragmentInjector) generatedComponent()).inject((ListingDiscussionsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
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
    dagger.hilt.internal.Preconditions.checkState(
        injectionContext == null
            || FragmentComponentManager.findActivity(injectionContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectMembers();
  }
}
