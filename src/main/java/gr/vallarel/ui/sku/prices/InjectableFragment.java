package gr.vallarel.ui.sku.prices;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import pt.g_2;

import st.c_2;
import st.d_2;

/**
 * Fragment base that wraps its context, creates the component lazily and injects itself once on
 * attach.
 */
public abstract class InjectableFragment extends AbstractSkuPricesFragment implements c_2 {

  private ContextWrapper baseContext;
  private boolean disableGetContextFix = false;
  private volatile g_2 fragmentComponentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Built once per instance; it stays set across detach, so a later attach reuses the first
   * wrapper.
   */
  private void ensureContextWrapper() {
    if (this.baseContext == null) {
      this.baseContext = g_2.b(super.getContext(), this);
      this.disableGetContextFix = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return getFragmentComponentManager().R3();
  }

  /**
   * Double-checked locking; it relies on the volatile field for safe publication.
   */
  public final g_2 getFragmentComponentManager() {
    if (this.fragmentComponentManager == null) {
      synchronized(this.componentManagerLock) {
        if (this.fragmentComponentManager == null) {
          this.fragmentComponentManager = this.createFragmentComponentManager();
        }
      }
    }

    return this.fragmentComponentManager;
  }

  protected g_2 createFragmentComponentManager() {
    return new g_2(this);
  }

  /**
   * Injects only once per instance. The cast requires the runtime class to be
   * SkuProductCardsFragment.
   */
  protected void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      ((PricesFragmentComponent)this.R3())
              .injectPricesFragment((SkuProductCardsFragment)st.e_2.a(this));
    }
  }

  /**
   * Returns null while detached, unless lt.a_2 disabled that behaviour; otherwise it returns the
   * wrapper, never the raw context.
   */
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.baseContext;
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
   * Clones the inflater so inflated views see the wrapped context.
   */
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.baseContext;
    // The wrapper is bound to the first activity; reattaching to a different one fails this check.
    d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectFragment();
  }
}
