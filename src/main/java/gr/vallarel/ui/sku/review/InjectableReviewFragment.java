/*
 * Base review-question fragment that injects a ReviewMediaUploadFragment from its fragment
 * component on attach, and hands out contexts wrapped around itself. Each onAttach overload
 * creates the wrapper, then injects, with the injected flag limiting injection to once.
 * generatedComponent reads from a single FragmentComponentManager that is created lazily under a
 * lock.
 */
package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableReviewFragment<V, P extends presenter.BasePresenter<V>> extends ReviewQuestionFragment<V, P>
  implements GeneratedComponentManager<Object> {

  private ContextWrapper wrapperContext;
  /**
   * Taken once, from the context at first attach; while true, getContext keeps returning the
   * stored wrapper after detach.
   */
  private boolean disableGetContextFix = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private void ensureContextWrapper() {
    // The wrapper and flag are only computed while the wrapper is null, so both stay fixed after
    // the first call.
    if (this.wrapperContext == null) {
      this.wrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      // The second check inside the lock stops two threads that both saw null from creating
      // separate managers.
      synchronized(this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Set before the call, so the second onAttach overload skips injection. The casts throw
      // ClassCastException unless this is a ReviewMediaUploadFragment and the component implements
      // ReviewEditorFragmentComponent.
      this.injected = true;
      ((ReviewEditorFragmentComponent)this.generatedComponent())
              .injectReviewEditorFragment((ReviewMediaUploadFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null when detached unless dagger.hilt.android.flags.FragmentGetContextFix turned the check off.
   */
  public Context getContext() {
    // Example: once detached, super.getContext() is null. The flag false gives null; the flag true
    // returns the wrapper created at attach.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.wrapperContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to DefaultViewModelFactories as the delegate it wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectFragment();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a context wrapped around the inflater and this fragment, so inflated views
    // see that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.wrapperContext;
    // Throws IllegalStateException if an earlier attach left a wrapper whose activity differs from
    // the one attaching now; a null wrapper passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectFragment();
  }
}
