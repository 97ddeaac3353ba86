/*
 * Couples a BaseFragment with a fragment component for ListingDiscussionCreateFragment, reached by
 * casting generatedComponent() to ComponentInjector. The component manager is created lazily under
 * a lock. The context, layout inflater and ViewModel factory handed out are wrappers tied to this
 * fragment. The wrapper built at attach time is reused for the fragment's whole lifetime.
 */
package gr.vallarel.ui.discussions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import presenter.BasePresenter;

/**
 * Base for fragments whose members are filled from the component generatedComponent() returns; injection happens
 * once, on the first onAttach.
 */
public abstract class HiltMvpFragment<V extends DataView, P extends BasePresenter<V>>
    extends BaseFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper injectionContext;
  private boolean contextReady;

  private void initContextWrapper() {
    if (injectionContext == null) {
      injectionContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is sampled from the host context once, when the wrapper is built. getContext
      // later uses it to decide whether the wrapper may still be returned after super.getContext()
      // turns null.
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
      // The volatile read avoids locking once the manager exists; the second null check inside the
      // lock stops two threads from each creating a manager.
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
      // The cast requires this object to be a ListingDiscussionCreateFragment; any other subclass
      // fails with ClassCastException at the first attach.
      injected = true;
      ((ComponentInjector) generatedComponent()).inject((ListingDiscussionCreateFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // On every call, wraps the superclass inflater in a new context carrying this fragment, so
    // views inflated through it can reach the fragment's component rather than only the
    // activity's.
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
