package gr.vallarel.ui.sections;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import pt.g_2;

import listing.SearchHeaderBinding;

/**
 * Plain Fragment base that wraps its context and injects SectionsFragment once.
 */
public abstract class BaseSectionsFragment extends Fragment implements st.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseSectionsFragment() {
  }

  private void attachContextOnce() {
    // Computed on first attach only, so a later context never replaces the wrapper.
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

  protected void injectOnce() {
    if (!injected) {
      // Injects through SearchHeaderBinding, which the component must implement.
      injected = true;
      ((SearchHeaderBinding) R3()).injectSectionsFragment((SectionsFragment) st.e_2.a(this));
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
    // The cloned inflater uses the wrapped context for inflated views.
    return superLayoutInflater.cloneInContext(g_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against attaching the same instance to a second activity.
    st.d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
