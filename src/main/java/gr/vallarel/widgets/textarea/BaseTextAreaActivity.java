/*
 * Gives SkzTextAreaActivity Hilt field injection and Hilt-aware ViewModel creation. A
 * context-available listener registered in the constructor calls inject() once, which casts the
 * generated component to TextAreaInjector and injects this activity as SkzTextAreaActivity.
 * onCreate then takes the saved-state holder from the lazily created ActivityComponentManager and
 * fills in creation extras, and onDestroy clears it.
 */
package gr.vallarel.widgets.textarea;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseTextAreaActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so that the double-checked locking in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
  private SavedStateHandleHolder viewModelHelper;
  /**
   * Guards inject() so that a repeated context-available callback does not inject the fields a
   * second time.
   */
  private boolean injected = false;
  private final Object componentManagerLock = new Object();

  BaseTextAreaActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectMembers();
  }

  private void injectMembers() {
    viewModelHelper = componentManager().getSavedStateHandleHolder();
    // Default creation extras are set only when the holder reports itself invalid; otherwise it
    // keeps the state it already has.
    if (viewModelHelper.isInvalid()) {
      viewModelHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // viewModelHelper is assigned only in onCreate, so this check covers a destroy that runs
    // before it was set.
    if (viewModelHelper != null) {
      viewModelHelper.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The unsynchronized read skips the lock once the manager exists, and the second check inside
    // the lock stops two threads from each creating their own manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a nested call to inject() during injection
      // returns without doing anything.
      injected = true;
      ((TextAreaInjector) componentManager().generatedComponent()).inject(((SkzTextAreaActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
