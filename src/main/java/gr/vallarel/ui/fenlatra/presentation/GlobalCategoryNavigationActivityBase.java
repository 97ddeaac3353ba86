/*
 * Base activity that wires Hilt field injection and view-model plumbing into
 * GlobalCategoryNavigationActivity. The constructor registers a context listener that calls
 * inject(). inject() casts the lazily created activity component to
 * GlobalCategoryNavigationActivityInjector and hands it this activity. onCreate then binds the
 * component manager's SavedStateHandleHolder, and onDestroy clears it.
 * getDefaultViewModelProviderFactory routes view-model creation through Hilt's activity factory.
 */
package gr.vallarel.ui.fenlatra.presentation;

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
 * Hilt generated activity which serves as the base class for GlobalCategoryNavigationActivity.
 */
public abstract class GlobalCategoryNavigationActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Set in onCreate and still null before that, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHolder;

    GlobalCategoryNavigationActivityBase() {
        // Registering here ties injection to the moment a Context becomes available, so subclass
        // lifecycle code never has to call inject() itself.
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
        this.savedStateHolder = componentManager().getSavedStateHandleHolder();

        // Only an invalid holder receives the default creation extras; a valid holder is left
        // untouched.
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
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentLock stops two threads from each creating a manager.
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
        // The flag makes repeated calls no-ops, so the component injects this activity at most
        // once.
        if (!injected) {
            injected = true;
            GlobalCategoryNavigationActivityInjector activityComponentBuilderEntryPoint =
                    ((GlobalCategoryNavigationActivityInjector) generatedComponent());
            GlobalCategoryNavigationActivity activity = (GlobalCategoryNavigationActivity) UnsafeCasts.unsafeCast(this);
            activityComponentBuilderEntryPoint.injectActivity(activity);
        }
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
