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

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import st.c_2;
import st.d_2;
import st.e_2;

/**
 * The base for ThankYouFragment. It injects once, when it attaches.
 */
public abstract class BaseThankYouFragment<V extends DataView,
    P extends BasePresenter<V>> extends BaseFragment<V, P> implements c_2 {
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
    // The wrapping must happen before inject() resolves the component.
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The first context determines the wrapper and the flag.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field, so there is one manager instance.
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
    // The flag prevents double injection from the two onAttach overloads.
    if (!injected) {
      injected = true;
      ((CartInjectable) R3()).inject(
          (ThankYouFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater inflates views with the wrapped context.
    return superInflater.cloneInContext(
        g_2.c(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This asserts that any reattach is to the same activity already wrapped.
    d_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
