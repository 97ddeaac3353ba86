/*
 * Prepares FavoriteCustomListActivity for Hilt. The constructor registers a context listener that
 * injects the activity once, the component manager is created lazily behind a lock, and onCreate
 * attaches a saved-state holder that onDestroy clears. Injection runs through
 * generatedComponent(), cast to FavoriteCustomListActivityInjector, so the component must
 * implement that interface. ViewModels made with the default factory go through Hilt's activity
 * factory, which wraps the factory of BaseActivity.
 */
package gr.vallarel.ui.favoritecustomlist;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFavoriteCustomListActivity extends BaseActivity
  implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully published
   * instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Guards inject() so that repeated context callbacks do not inject the fields a second time.
   */
  private boolean injected = false;

  private SavedStateHandleHolder componentManager2;

  HiltFavoriteCustomListActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandles() {
    componentManager2 = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid; otherwise the holder is left as
    // it is.
    if (componentManager2.isInvalid()) {
      componentManager2.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FavoriteCustomListActivityInjector) generatedComponent()).injectActivity(
          (FavoriteCustomListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is assigned only in onCreate, hence the null check.
    if (componentManager2 != null) {
      componentManager2.clear();
    }
  }
}
