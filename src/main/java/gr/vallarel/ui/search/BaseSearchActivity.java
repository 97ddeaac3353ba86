package gr.vallarel.ui.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import e.b_2;

/**
 * Activity base that injects SearchActivity once and owns the saved-state holder for its lifetime.
 */
public abstract class BaseSearchActivity extends BaseActivity implements st.c_2 {
  private pt.h_2 savedStateHandleHolder;

  private volatile pt.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseSearchActivity() {
    // Registered in the constructor so injection runs when the context becomes available, before
    // onCreate code uses fields.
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
    // Needs the component manager, so it must not run before onCreate.
    savedStateHandleHolder = componentManager().b();
    // The holder is only given creation extras when its b() check reports true.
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
    // Wraps the default factory so view models are created through the component.
    return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final pt.a_2 componentManager() {
    // Double-checked locking: the volatile field lets later reads skip the lock once it is set.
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
   * Overridable so subclasses can supply another manager; it is called at most once per instance.
   */
  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  protected void injectOnce() {
    // The flag is set before the call, so a failure inside injection is not retried on later
    // calls.
    if (!injected) {
      injected = true;
      ((SearchActivityInjector) R3()).injectSearchActivity((SearchActivity) st.e_2.a(this));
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
    // The holder stays null if onCreate never reached initSavedStateHandle.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
