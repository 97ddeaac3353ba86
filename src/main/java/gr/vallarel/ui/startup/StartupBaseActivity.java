/*
 * Base for an activity whose fields come from a Hilt activity component. The constructor registers
 * a context-available listener that runs inject() once, passing the activity to a
 * DeepLinkCatcherActivityInjector taken from the lazily built component manager. onCreate then
 * fetches the manager's SavedStateHandleHolder and gives it creation extras when needed, and
 * onDestroy clears it. The default ViewModel factory is Hilt's activity factory, built with the
 * superclass factory.
 */
package gr.vallarel.ui.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class StartupBaseActivity extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Created at most once under componentManagerLock. Because the field is volatile, the unlocked
   * null check in getComponentManager sees a fully assigned reference.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so a second context-available event or a direct inject() call
   * does nothing.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  StartupBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initViewModel() {
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();

    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Requires this object to be a DeepLinkCatcherActivity and the component to implement
   * DeepLinkCatcherActivityInjector; otherwise the explicit casts throw ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeepLinkCatcherActivityInjector) generatedComponent())
              .inject((DeepLinkCatcherActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, where ComponentActivity dispatches context availability, so
    // injection has already happened when the holder is read.
    initViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is assigned only in initViewModel, so it stays null if onCreate never got that
    // far, and clearing is then skipped.
    if (this.savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
