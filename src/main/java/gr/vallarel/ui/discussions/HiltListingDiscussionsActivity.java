package gr.vallarel.ui.discussions;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

/**
 * Activity base whose members are injected as soon as a context becomes available, before onCreate
 * runs.
 */
public abstract class HiltListingDiscussionsActivity extends BaseActivity implements st.c_2 {
  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectMembers();
      }
    });
  }

  /**
   * The listener must be registered in the constructor so it is in place before the context is
   * delivered.
   */
  HiltListingDiscussionsActivity() {
    registerContextListener();
  }

  private pt.h_2 viewModelHandle;

  // Takes the holder from the component manager and, when its flag is set, passes it the default creation extras.
  private void initViewModelFactory() {
    viewModelHandle = getComponentManager().b();
    if (viewModelHandle.b()) {
      viewModelHandle.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Volatile for the double-checked creation in getComponentManager.
   */
  private volatile pt.a_2 componentManager;

  private final Object componentLock = new Object();

  public final pt.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  private boolean injected = false;

  /**
   * The flag makes repeated context callbacks inject only once.
   */
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((ListingDiscussionsActivityInjector) R3()).inject((ListingDiscussionsActivity) st.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the default creation extras are available.
    initViewModelFactory();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The handle is null if onCreate never reached initViewModelFactory, hence the check.
    if (viewModelHandle != null) {
      viewModelHandle.a();
    }
  }
}
