package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import pt.j_2;
import st.c_2;
import st.e_2;

/**
 * Base layout that injects its dependencies during construction, before subclass constructors run,
 * so subclasses can use injected fields in their own constructors.
 */
abstract class InjectableCoordinatorLayout extends CoordinatorLayout implements c_2 {

    private j_2 componentHolder;
    private boolean injected;

    InjectableCoordinatorLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Layout editor previews have no injection graph, so injection is skipped there.
        if (!isInEditMode()) {
            injectMembers();
        }
    }

    @Override
    public final Object R3() {
        return getComponentHolder().R3();
    }

    /**
     * @return Returns the component manager for the current {@link CoordinatorLayout}. If there
     * is none yet, one is created.
     */
    public final j_2 getComponentHolder() {
        // Created lazily on first request and reused after.
        if (componentHolder == null) {
            componentHolder = createComponentHolder();
        }

        return componentHolder;
    }

    /**
     * @return Returns a new component manager for the current view
     */
    protected j_2 createComponentHolder() {
        return new j_2(this, false);
    }

    protected void injectMembers() {
        // Flag set before injecting so a repeated call does nothing.
        if (!injected) {
            injected = true;

            ((ShopLocationBottomSheetInjector) R3())
                    .inject((ShopLocationBottomSheet) e_2.a(this));
        }
    }
}
