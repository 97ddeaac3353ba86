/*
 * Base for a BaseActivity subclass whose fields come from a Hilt activity component. The
 * constructor registers a context-available listener that runs inject() once, passing the activity
 * to a ZenvaTixActivityInjector taken from the lazily built component manager. onCreate, after the
 * superclass call, fetches the manager's SavedStateHandleHolder and supplies default creation
 * extras when it reports invalid. onDestroy clears the holder, and the default ViewModel factory
 * is Hilt's activity factory built around the superclass one.
 */
package gr.vallarel.ui.zenvatix;

import android.content.Context;
import android.os.Bundle;

import activity.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseZenvaTixActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Created at most once under componentManagerLock. Because the field is volatile, the unlocked
   * null check in getComponentManager sees a fully assigned reference.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so repeated context-available events or direct inject() calls do
   * nothing.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  BaseZenvaTixActivity() {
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
   * The concrete subclass must be a ZenvaTixActivity and the component must implement
   * ZenvaTixActivityInjector; otherwise the explicit casts throw ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ZenvaTixActivityInjector) generatedComponent())
          .inject(((ZenvaTixActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
    // The holder is assigned only in initViewModel, so it is null if onCreate stopped before that
    // call, and clearing is then skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
