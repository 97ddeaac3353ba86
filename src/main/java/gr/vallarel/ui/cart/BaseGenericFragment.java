package gr.vallarel.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import lt.a_2;

import presenter.BasePresenter;

import pt.g_2;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import vallarel.sdk.domain.entities.RootObject;

import st.c_2;
import st.d_2;
import st.e_2;

/**
 * This is a RecyclerListFragment base, but its inject() casts the fragment to
 * ShippingExplanationDialog through ShippingExplanationInjectable.
 */
public abstract class BaseGenericFragment<V extends PagedDataView,
    P extends BasePresenter<V>,
    Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements
    c_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  @Override
  public Context getContext() {
    // This returns null before attach unless the context was marked injected.
    if (super.getContext() == null && !contextInjected) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context must be wrapped before inject() looks up the component.
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The wrapper is built once, from the first non-cached context.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field, so there is a single manager.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    // The flag makes the second onAttach overload skip injection.
    if (!injected) {
      injected = true;
      ((ShippingExplanationInjectable) R3()).inject(
          (ShippingExplanationDialog) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so inflation uses the wrapped context.
    return superInflater.cloneInContext(
        g_2.c(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This rejects reattaching to a different activity than the wrapped one.
    d_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
