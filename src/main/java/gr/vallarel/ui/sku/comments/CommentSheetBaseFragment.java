/*
 * Injects the SKU comments list fragment through a Hilt fragment component, once, on attach.
 * injectFragment casts the lazily created component to CommentSheetInjector and casts this to
 * CommentsFragment, so a subclass of any other type fails with ClassCastException. The wrapper
 * context is built on the first attach or getContext call and reused from then on.
 * onGetLayoutInflater instead wraps each inflater it returns in a new wrapper of this fragment.
 */
package gr.vallarel.ui.sku.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.RecyclerListFragment;

import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem;
import sku.comments.mvp.CommentsPresenter;
import sku.comments.mvp.CommentsView;


import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Recycler list base of the SKU comments list that injects itself once as CommentsFragment.
 */
public abstract class CommentSheetBaseFragment
  extends RecyclerListFragment<CommentsView, CommentsPresenter, CommentItem> implements GeneratedComponentManager<Object> {

  private ContextWrapper wrapperContext;
  /**
   * True when the get-context fix is disabled. getContext then keeps returning the wrapper without
   * a host context.
   */
  private boolean disableGetContextFix = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector is called, so it runs at most once per fragment instance.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (this.wrapperContext == null) {
      this.wrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context as the wrapper, and only when the wrapper is first
      // created.
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Checked again inside the lock, so two threads arriving together create only one manager.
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

  protected void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      ((CommentSheetInjector)this.generatedComponent())
              .injectCommentSheet((CommentsFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached, unless dagger.hilt.android.flags.FragmentGetContextFix disabled that check.
   */
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      // Built lazily here too, so a getContext call before onAttach still returns a wrapper when a
      // host context exists.
      this.ensureContextWrapper();
      return this.wrapperContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The super factory serves as the fallback for view models that Hilt does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectFragment();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.wrapperContext;
    // Throws IllegalStateException when the kept wrapper belongs to another activity, since the
    // wrapper is never rebuilt for a new one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    // A no-op when the other onAttach overload already injected on this attach.
    this.injectFragment();
  }
}
