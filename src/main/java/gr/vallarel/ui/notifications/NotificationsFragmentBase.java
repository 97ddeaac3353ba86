package gr.vallarel.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.vallarel.ui.account.BaseAccountListFragment;

import pt.g_2;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;

import vallarel.sdk.domain.entities.RootObject;

import st.c_2;

/**
 * List fragment base that injects its members once, on the first onAttach call.
 */
public abstract class NotificationsFragmentBase<V extends ListCallback<Z>, P extends
    BaseSessionPresenter<V>, Z extends RootObject> extends BaseAccountListFragment<V, P, Z>
      implements c_2 {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the double-checked creation publishes a fully built manager.
   */
  private volatile g_2 componentManager;
  private boolean injected = false;
  private final Object componentLock = new Object();
  private boolean injectionDone = false;

  /**
   * Built once, from the first host context; later calls reuse it.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =  g_2.b(super.getContext(), this);
      injected =  lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  /**
   * Returns null only while the fragment has no host context and the wrapper was never built.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return  ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The wrapper is built before injection so injected members see the wrapped context.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  /**
   * Clones the inflater so views inflated by this fragment get the wrapped context.
   */
  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext( g_2.c(inflater, this));
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null.
   */
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to handle Hilt-generated components.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * The flag is set first, so repeated onAttach calls inject only once.
   */
  protected void injectIfNecessary() {
    if (!injectionDone) {
      injectionDone = true;
      ((NotificationsFragmentComponent) R3()).injectFragment((NotificationsFragment) st.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is reattached to a different activity than the one its wrapper was
    // built from.
    st.d_2.d(
        contextWrapper == null ||  g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNecessary();
  }
}
