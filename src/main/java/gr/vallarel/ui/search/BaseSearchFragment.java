package gr.vallarel.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import pt.g_2;

import presenter.BasePresenter2;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

/**
 * Fragment base that wraps its context, injects SearchFragment once and checks it is not
 * reattached to another activity.
 */
public abstract class BaseSearchFragment<V extends DataView, P extends BasePresenter2<V>> extends BaseFragment<V, P> implements st.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void attachContextOnce() {
    // The wrapper and flag are computed from the first attached context only and kept after that.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextFixDisabled = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * Called from both onAttach overloads; the flag makes the second call a no-op.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((SearchFragmentInjector) R3()).injectSearchFragment((SearchFragment) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Keeps returning the wrapped context after detach when the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    attachContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextOnce();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so inflated views see the wrapped context.
    return superLayoutInflater.cloneInContext(g_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a retained fragment is attached to a different activity than the one its wrapper
    // was built on.
    st.d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
