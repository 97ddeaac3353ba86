/*
 * Builds the activity's component manager once and lazily. injection, generatedComponent and the
 * view-model factory all use that one manager. After super.onCreate it fetches the saved-state
 * holder from the same manager, and onDestroy clears that holder.
 */
package gr.vallarel.ui.videoupload;

import android.content.Context;
import android.os.Bundle;

import activity.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for the video upload screen (the Hilt base that VideoUploadActivity names, in the generated form of its neighbours). It builds the component holder lazily and injects once,
 * when a context first becomes available.
 */
public abstract class VideoUploadBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile, so a thread that reads it outside the lock sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so a repeated listener call does not inject twice, and a failed
   * injection is not retried.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;
  VideoUploadBaseActivity() {
    // The listener is registered while no context exists yet, so injection comes before onCreate's
    // body.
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
    // Extras are set only when the holder reports itself invalid.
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
    // View models are created through Hilt's activity factory, which wraps the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: only the first caller to get past the null check under the lock
    // creates the manager.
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
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoUploadActivityInjector) generatedComponent())
          .inject(((VideoUploadActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
    // The holder is null when onCreate never reached initViewModel.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
