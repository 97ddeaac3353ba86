package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter2;

/**
 * Hilt base that injects BlpFiltersFragment and wraps its context and inflater.
 */
abstract class HiltBaseFragment<V extends DataView, P extends BasePresenter2<V>> extends BaseFragment<V, P> implements st.c_2 {

  private ContextWrapper baseContext;

  private boolean contextInjected = false;

  /**
   * Returns null before attach unless a context was already injected; otherwise the wrapped
   * context.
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

  /**
   * Both onAttach overloads wrap the context and inject; the inject flag keeps the second call
   * harmless.
   */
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
   * Fails if re-attached to a different activity, since the cached wrapper would point at the old
   * one.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BlpFragment_GeneratedInjector) R3()).injectBlpFiltersFragment((BlpFiltersFragment) st.e_2.a(this));
    }
  }

  private volatile pt.g_2 componentManager;

  /**
   * The wrapper is built once, on the first call with a context.
   */
  private void ensureContext() {
    if (baseContext == null) {
      baseContext = pt.g_2.b(super.getContext(), this);
      contextInjected = lt.a_2.a(super.getContext());
    }
  }

  private final Object componentLock = new Object();

  private boolean injected = false;
}
