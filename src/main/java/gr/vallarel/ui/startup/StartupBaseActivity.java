package gr.vallarel.ui.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import pt.h_2;

/**
 * Same lazy component and one-time injection scheme as the other base activities, built on
 * ComponentActivity and injecting DeepLinkCatcherActivity.
 */
public abstract class StartupBaseActivity extends ComponentActivity implements st.c_2 {

  private volatile pt.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private h_2 savedStateHandleHolder;

  StartupBaseActivity() {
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

  /**
   * Double-checked locking on a volatile field; at most one manager per activity.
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
   * The guard keeps injection to a single run even if the context callback fires again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeepLinkCatcherActivityInjector) R3())
              .inject((DeepLinkCatcherActivity) st.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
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
