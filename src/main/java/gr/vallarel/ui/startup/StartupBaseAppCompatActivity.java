/*
 * Base for an AppCompat activity whose fields come from a Hilt activity component. The constructor
 * registers a context-available listener that runs inject() once, handing the activity to a
 * StartupActivityInjector taken from the lazily built component manager. onCreate then fetches the
 * manager's SavedStateHandleHolder and gives it creation extras when needed, and onDestroy clears
 * it. ViewModels are built through Hilt's activity factory, which is given the superclass factory.
 */
package gr.vallarel.ui.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class StartupBaseAppCompatActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created at most once under componentManagerLock. Because the field is volatile, the unlocked
   * null check in getComponentManager sees a fully assigned reference.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Flipped to true before the injector call, so later context-available events or direct inject()
   * calls cannot inject again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  StartupBaseAppCompatActivity() {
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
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
   * The concrete subclass must be a StartupActivity and the component must implement
   * StartupActivityInjector; otherwise the explicit casts throw ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((StartupActivityInjector) generatedComponent())
              .inject(((StartupActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, whose ComponentActivity part dispatches context availability,
    // so the fields are injected before the holder is fetched.
    initViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is set only by initViewModel, so a null here means onCreate did not reach it, and
    // there is nothing to clear.
    if (this.savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
