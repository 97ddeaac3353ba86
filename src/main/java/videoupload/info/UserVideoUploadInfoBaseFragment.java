/*
 * Holds the Hilt wiring for UserVideoUploadInfoFragment. Both onAttach overloads first build a
 * context wrapper from the fragment's context, then inject through
 * UserVideoUploadInfoFragmentInjector. They use a component manager created lazily under
 * componentLock. getContext and onGetLayoutInflater return FragmentComponentManager wrappers tied
 * to this fragment. ViewModels come from Hilt's fragment factory wrapped around the default one.
 */
package videoupload.info;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mvp.MvpFragment;
/**
 * Hilt base of the video upload's first step (the MvpFragment base that UserVideoUploadInfoFragment names), in the
 * generated form of its neighbours (dalsatro.BaseConsentFragment): it injects the fragment once, as it attaches.
 */
public abstract class UserVideoUploadInfoBaseFragment<V, P extends presenter.BasePresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
   * built. getContext returns null only when the super context is null and this is false.
   */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so a manager created by one thread is seen by the unlocked check in another.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The repeated null check under the lock makes sure only one manager is ever created, even
        // when two threads race past the first check.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before the call. The cast to UserVideoUploadInfoFragment means the instance
      // must be one for injection to work.
      injected = true;
      ((UserVideoUploadInfoFragmentInjector) generatedComponent()).inject(UnsafeCasts.<UserVideoUploadInfoFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context with this fragment, so views inflated from the clone can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an existing wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
