package gr.vallarel.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import e.b_2;

/**
 * Activity base that injects UserAddressEditorActivity once and owns the saved-state holder.
 */
public abstract class BaseUserAddressEditorActivity extends BaseActivity implements st.c_2 {
  private pt.h_2 savedStateHandleHolder;

  private volatile pt.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseUserAddressEditorActivity() {
    // The listener makes injection run when the context is available, before subclass onCreate
    // logic.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHandle() {
    // Relies on the component manager, so it runs after super.onCreate.
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final pt.a_2 componentManager() {
    // Volatile field with double-checked locking, so the manager is created once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so a failing injection is not retried.
      injected = true;
      ((UserAddressEditorActivityInjector) R3()).injectUserAddressEditorActivity((UserAddressEditorActivity) st.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not complete initialization.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
