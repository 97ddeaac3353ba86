/*
 * Gives the TopBarComponent toolbar Hilt field injection from its constructors. Each constructor
 * injects right after the MaterialToolbar setup, unless the view is in edit mode, where layout
 * preview has no Hilt component. inject() runs once and casts the component from the view's
 * ViewComponentManager to TopBarInjector.
 */
package gr.vallarel.widgets.topbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseTopBar extends MaterialToolbar implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManagerInstance;
  private boolean injected;

  BaseTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  BaseTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    // Created lazily without a lock, unlike the double-checked version in the activity base class;
    // this relies on views being built and used on the main thread.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // The flag is set before the injection call, so calls from both constructor paths or later
    // calls inject only once.
    if (!injected) {
      injected = true;
      ((TopBarInjector) componentManager().generatedComponent()).inject(((TopBarComponent) UnsafeCasts.unsafeCast(this)));
    }
  }
}
