package gr.vallarel.widgets.topbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import pt.j_2;

import st.c_2;
import st.e_2;

/**
 * Base for the top bar view. Unlike the activity base class, it creates its manager lazily without
 * a lock, so it assumes construction and access happen on one thread.
 */
public abstract class BaseTopBar extends MaterialToolbar implements c_2 {
  private j_2 componentManagerInstance;
  private boolean injected;

  BaseTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Skipped in layout editor previews, where the dependency graph is not available.
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Same injection rule as the two-argument constructor; each constructor injects on its own
   * because neither delegates to the other.
   */
  BaseTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final j_2 componentManager() {
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected j_2 createComponentManager() {
    // The false flag is passed to the manager's constructor as is.
    return new j_2(this, false);
  }

  protected void inject() {
    // The flag makes a repeated call, such as one from a subclass, do nothing.
    if (!injected) {
      injected = true;
      ((TopBarInjector) componentManager().R3()).inject(((TopBarComponent) e_2.a(this)));
    }
  }
}
