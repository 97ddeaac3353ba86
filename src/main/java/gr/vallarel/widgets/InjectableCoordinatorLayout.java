/*
 * Base view whose fields are injected by Hilt as soon as it is constructed, except in layout
 * editor preview. The constructor calls injectMembers, which lazily creates a ViewComponentManager
 * through getComponentHolder, casts its generated component to ShopLocationBottomSheetInjector and
 * injects this view. Because of that cast, only a ShopLocationBottomSheet instance can be injected
 * this way.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableCoordinatorLayout extends CoordinatorLayout implements GeneratedComponentManager<Object> {

    private ViewComponentManager componentHolder;
    private boolean injected;

    InjectableCoordinatorLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Edit-mode previews skip injection entirely.
        if (!isInEditMode()) {
            injectMembers();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    /**
     * @return Returns the component manager for the current {@link CoordinatorLayout}. If there
     * is none yet, one is created.
     */
    public final ViewComponentManager getComponentHolder() {
        if (componentHolder == null) {
            componentHolder = createComponentHolder();
        }

        return componentHolder;
    }

    /**
     * @return Returns a new component manager for the current view
     */
    protected ViewComponentManager createComponentHolder() {
        return new ViewComponentManager(this, false);
    }

    protected void injectMembers() {
        // The injected flag turns repeat calls into no-ops, so members are injected at most once
        // per view.
        if (!injected) {
            injected = true;

            ((ShopLocationBottomSheetInjector) generatedComponent())
                    .inject((ShopLocationBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
}
