/*
 * Provides Hilt injection for CategoriesFragment on top of BaseFragment. Either onAttach overload
 * wraps the fragment's context once, reads the get-context flag, and calls inject. inject obtains
 * a FragmentComponent from the lazily built FragmentComponentManager and injects the fragment at
 * most once. getContext and onGetLayoutInflater hand out wrapped contexts, so code resolving or
 * inflating through the fragment sees Hilt's context.
 */
package gr.vallarel.ui.categories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import presenter.BasePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link CategoriesFragment}; wraps the fragment context and injects on attach.
 */

  public abstract class FragmentBase<V extends DataView, P extends BasePresenter<V>>extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  /**
   * Built by the first initContext call and never replaced afterwards.
   */
  private ContextWrapper contextWrapper;
  /**
   * Starts false and is read from the base context only when the wrapper is first built.
   * getContext consults it only when the base context is null.
   */
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Both attach overloads call inject, so this flag limits the component's inject call to one per
   * instance.
   */
  private boolean injected;

  public FragmentBase(){
    super();
    this.disableGetContextFix = false;
    this.injected = false;
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  // Lazily created with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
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

  protected void inject() {
    if (!this.injected) {
      // Set before injecting so a nested call returns at once. The cast requires the runtime
      // object to be a CategoriesFragment.
      this.injected = true;
      ((FragmentComponent) this.generatedComponent()).inject((CategoriesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Returns null while detached unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      // Reached when a base context exists or the fix is disabled. In the latter case a detached
      // fragment still gets the wrapper built earlier.
      this.initContext();
      return this.contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapper around the inflater's context, so views inflated for this
    // fragment carry Hilt's fragment context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // Fails with the given message if an existing wrapper belongs to a different activity than the
    // one now attaching. On a first attach the wrapper is still null, so the check passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.inject();
  }
}
