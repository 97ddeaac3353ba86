package gr.vallarel.ui.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import pt.h_2;

/**
 * AppCompat variant of the same scheme; the cast below requires this instance to resolve to a
 * StartupActivity.
 */
public abstract class StartupBaseAppCompatActivity extends AppCompatActivity implements st.c_2 {
  private volatile pt.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private h_2 savedStateHandleHolder;

  StartupBaseAppCompatActivity() {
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

  private void initViewModel() {
    savedStateHandleHolder = getComponentManager().b();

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
   * Double-checked locking; createComponentManager runs at most once.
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

  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  /**
   * The cast fails at runtime if the component does not implement StartupActivityInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((StartupActivityInjector) R3())
              .inject(((StartupActivity) st.e_2.a(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not complete initViewModel.
    if (this.savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
