package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import presenter.BasePresenter2;

import pt.g_2;

import vallarel.sdk.domain.entities.RootObject;

import st.c_2;
import st.d_2;

/**
 * Recycler list base that injects itself once as SkuReviewsFragment; its type parameters are only
 * passed through to RecyclerListFragment.
 */
public abstract class InjectableRatingFragment<V extends PagedDataView, P extends BasePresenter2<V>, Z extends RootObject>
  extends RecyclerListFragment<V, P, Z> implements c_2 {

  private ContextWrapper wrapperContext;
  private boolean disableGetContextFix = false;
  private volatile g_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Built on first attach and never reset, so it stays bound to that context.
   */
  private void ensureContextWrapper() {
    if (this.wrapperContext == null) {
      this.wrapperContext = g_2.b(super.getContext(), this);
      this.disableGetContextFix = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * Double-checked locking; it relies on the volatile field to publish the manager safely.
   */
  public final g_2 getComponentManager() {
    if (this.componentManager == null) {
      synchronized(this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * The injected flag stops double injection when both onAttach overloads run. The cast requires
   * SkuReviewsFragment.
   */
  protected void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      ((RatingFragmentComponent)this.R3())
              .injectRatingFragment((SkuReviewsFragment)st.e_2.a(this));
    }
  }

  /**
   * Returns null while detached, unless lt.a_2 disabled that check.
   */
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.wrapperContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectFragment();
  }

  /**
   * Inflated views get the wrapped context.
   */
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.wrapperContext;
    // Fails if the fragment is reattached to a different activity than the first.
    d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectFragment();
  }
}
