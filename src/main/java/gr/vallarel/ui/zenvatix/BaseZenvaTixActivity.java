package gr.vallarel.ui.zenvatix;

import android.content.Context;
import android.os.Bundle;

import activity.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import pt.h_2;

/**
 * Base for the staging servers screen. It builds the component holder lazily and injects once,
 * when a context first becomes available.
 */
public abstract class BaseZenvaTixActivity extends BaseActivity implements st.c_2 {

  private volatile pt.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Read and written only on the callback path that calls inject(), with no lock.
   */
  private boolean injected = false;

  private h_2 savedStateHandleHolder;

  /**
   * Registered in the constructor so the listener exists before the context is attached, which is
   * the only time it fires.
   */
  BaseZenvaTixActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new e.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  /**
   * Called after super.onCreate, so the holder is read from an already created component manager.
   */
  private void initViewModel() {
    savedStateHandleHolder = getComponentManager().b();

    // Passes creation extras to the holder only when b() reports that it needs them.
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile field makes a fully built manager visible to other
   * threads, and the lock ensures createComponentManager runs at most once.
   */
  public final pt.a_2 getComponentManager() {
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
   * Overridable factory; getComponentManager calls it at most once per instance.
   */
  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  /**
   * The flag makes repeat calls no-ops, so a second context callback cannot inject twice. It is
   * set before injection, so a throwing inject is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ZenvaTixActivityInjector) R3())
          .inject(((ZenvaTixActivity) st.e_2.a(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  /**
   * The holder is null if onCreate never reached initViewModel, so it is checked before release.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

}
