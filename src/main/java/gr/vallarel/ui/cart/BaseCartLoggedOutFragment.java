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
 * The base for CartLoggedOutFragment. It follows the same once-per-instance injection on attach as
 * BaseCartFragment.
 */
public abstract class BaseCartLoggedOutFragment<V extends DataView,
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
    // This returns null only before attach and when the context was not marked injected.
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
    // The context must be wrapped before inject(), which looks up the component.
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The wrapper and the flag are set only from the first context.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field means only one manager is created.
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
    // The flag makes injection happen at most once even though both onAttach overloads call it.
    if (!injected) {
      injected = true;
      ((CartLoggedOutInjectable) R3()).inject(
          (CartLoggedOutFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflate against the wrapped context.
    return superInflater.cloneInContext(
        g_2.c(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check rejects a second attach to an activity other than the wrapped one.
    d_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
