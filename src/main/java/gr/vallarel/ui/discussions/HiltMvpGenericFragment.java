/*
 * Base on top of PresentedBottomSheet that fills the members of a ListingDiscussionActionsSheet
 * from a lazily created fragment component, cast to ViewModelInjector. Attaching builds a
 * ContextWrapper around the host context once and injects once. getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory then serve wrappers tied to this fragment. Both onAttach
 * overloads run the same steps, and the guards make the second call a no-op.
 */
package gr.vallarel.ui.discussions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import presenter.BasePresenter;

public abstract class HiltMvpGenericFragment<V extends DataView, P extends BasePresenter<V>, T>
    extends PresentedBottomSheet<V, P, T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
      // Set first, so the two onAttach overloads together inject only once.
      injected = true;
      ((ViewModelInjector) generatedComponent()).inject((ListingDiscussionActionsSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and contextReady is false, so null is
    // returned. After detach, the cached wrapper is handed out only if the flag read at attach
    // time was true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return injectionContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to DefaultViewModelFactories, which returns the
    // factory this fragment's ViewModels are created with.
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
    // On a repeated attach, the existing wrapper must belong to the same activity. The wrapper is
    // never rebuilt, so attaching to a different activity fails here.
    dagger.hilt.internal.Preconditions.checkState(
        injectionContext == null
            || FragmentComponentManager.findActivity(injectionContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectMembers();
  }
}
