package app.favorites.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pt.g_2;

import st.c_2;
import st.e_2;

/**
 * Bottom sheet base that wraps the context and injects the fragment once on attach.
 */
abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements c_2 {
  private ContextWrapper contextWrapper;
  private boolean contextCreated = false;
  private volatile g_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Created lazily once; later calls keep the first wrapper and flag.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextCreated = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * The field is volatile so the unsynchronized first read sees a fully built manager.
   */
  public final g_2 getComponentManager() {
    // Double-checked locking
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

  /**
   * The flag makes injection run only once, though both onAttach overloads call it.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) R3();
      injector.injectFragment((AddToListBottomSheetFragment) e_2.a(this));
    }
  }

  /**
   * Returns null before attach unless a context was already created, matching the base behaviour.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return contextWrapper;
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must reach the same activity as the first; a retained fragment would fail
    // this check.
    st.d_2.d(
        contextWrapper == null
            || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }
}
