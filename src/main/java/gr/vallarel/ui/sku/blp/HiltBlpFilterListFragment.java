package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import listing.BlpListPresenter;
import listing.BlpListView;

import vallarel.sdk.domain.entities.RootObject;

/**
 * Hilt base that injects BlpPaymentMethodsFragment, with the same context handling as the other
 * Hilt fragments.
 */
abstract class HiltBlpFilterListFragment<V extends BlpListView<T>, P extends BlpListPresenter<V>, T extends RootObject> extends BaseBlpListFragment<V, P, T> implements st.c_2 {

  private ContextWrapper baseContext;

  private boolean contextInjected = false;

  /**
   * Null before attach unless a context was already injected.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(pt.g_2.c(layoutInflater, this));
  }

  /**
   * Fails if attached again to another activity, since the wrapper is cached.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    st.d_2.d(contextWrapper == null || pt.g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * Double-checked locking creates one component manager per fragment.
   */
  public final pt.g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected pt.g_2 createComponentManager() {
    return new pt.g_2(this);
  }

  /**
   * Injects at most once, whichever onAttach runs first.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BlpPaymentMethodsFragment_GeneratedInjector) R3()).injectBlpPaymentMethodsFragment((BlpPaymentMethodsFragment) st.e_2.a(this));
    }
  }

  private volatile pt.g_2 componentManager;

  private void ensureContext() {
    if (baseContext == null) {
      baseContext = pt.g_2.b(super.getContext(), this);
      contextInjected = lt.a_2.a(super.getContext());
    }
  }

  private final Object componentLock = new Object();

  private boolean injected = false;
}
