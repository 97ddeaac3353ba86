/*
 * Base activity giving GroceriesActivity Hilt field injection and view-model support on top of
 * BaseActivity. Injection runs from a context-available listener added in the constructor:
 * inject() casts the component from componentManager() to GroceriesActivityInjector and passes
 * this activity. The same manager supplies the SavedStateHandleHolder bound in onCreate and
 * cleared in onDestroy. View models come from Hilt's activity factory layered over the default
 * one.
 */
package gr.vallarel.ui.groceries;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt generated activity which serves as the base class for GroceriesActivity.
 */
public abstract class GroceriesActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Assigned in onCreate; onDestroy tolerates it still being null.
     */
    private SavedStateHandleHolder savedStateHolder;

    GroceriesActivityBase() {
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

    private void setupViewModelHolder() {
        // Relies on getDefaultViewModelCreationExtras, so it runs after super.onCreate rather than
        // in the constructor.
        this.savedStateHolder = componentManager().getSavedStateHandleHolder();

        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // re-check makes concurrent first callers share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Setting the flag before injecting means a second listener callback or direct call does
        // nothing.
        if (!injected) {
            injected = true;
            GroceriesActivityInjector activityComponentBuilderEntryPoint =
                    ((GroceriesActivityInjector) generatedComponent());
            GroceriesActivity activity = (GroceriesActivity) UnsafeCasts.unsafeCast(this);
            activityComponentBuilderEntryPoint.injectActivity(activity);
        }
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and hands the rest to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        setupViewModelHolder();
    }

    /**
     * <p>Clears the view-model holder once the activity is destroyed.</p>
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
