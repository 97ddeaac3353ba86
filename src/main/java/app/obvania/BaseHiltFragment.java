package app.obvania;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.gallery.TooltipFragment;
import pt.g_2;
import st.c_2;
import st.d_2;

public abstract class BaseHiltFragment extends TooltipFragment implements c_2 {
  // Created lazily once the fragment has a base context.
  private ContextWrapper contextWrapper;
  // Computed once, together with the context wrapper.
  private boolean contextRetained = false;

  /**
   * volatile lets the double-checked read in componentManager() see a fully built object.
   */
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextRetained = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final g_2 componentManager() {
    // The lock is taken only while the field is still null, so createComponentManager runs once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /** Injects the fragment once. */
  protected void injectIfNeeded() {
    // The flag is set before injecting, so a repeated attach never injects again, even if inject
    // threw.
    if (!injected) {
      injected = true;
      ((FragmentInjector) R3()).inject((ObvaNiaFragment) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and contextRetained is false.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection in both onAttach overloads.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning leaves the inflater returned by super unchanged.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper, which never replaces an existing wrapper, so a repeat
    // attach compares against the first one.
    ContextWrapper wrapper = contextWrapper;
    d_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
