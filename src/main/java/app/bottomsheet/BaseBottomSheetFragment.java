package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import st.c_2;

/** Hilt base class that injects {@link StackBottomSheetFragment} when it is attached. */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements c_2 {


  private ContextWrapper wrappedContext;
  /**
   * Volatile so the double-checked lock in componentManager() never exposes a partly built value.
   */
  private volatile pt.g_2 componentManager;
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so only classes in app.bottomsheet can subclass it even though the class is
   * public.
   */
  BaseBottomSheetFragment() {
    super();
  }

  private void ensureContext() {
    if (wrappedContext == null) {
      // Wraps only once; later calls keep the first wrapper even if the base context changes.
      wrappedContext = pt.g_2.b(super.getContext(), this);
      contextAttached = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final pt.g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager; subclasses may override it. */
  protected pt.g_2 createComponentManager() {
    return new pt.g_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set first so a second attach path or a throw from inject never leads to a repeat
      // injection.
      injected = true;
      ((SheetInjector) R3()).inject((StackBottomSheetFragment) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflate against the context from pt.g_2.c, not the base one.
    return inflater.cloneInContext(pt.g_2.c(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = wrappedContext;
    st.d_2.d(
        wrapper == null || pt.g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNecessary();
  }
}
