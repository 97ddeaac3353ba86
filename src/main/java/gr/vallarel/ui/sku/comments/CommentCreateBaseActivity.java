/*
 * Sets up Hilt injection for the comment creation activity. The constructor registers a
 * context-available listener, and that listener injects the fields once: it casts the lazily built
 * component to CommentCreateActivityInjector and casts this activity to CommentCreateActivity.
 * onCreate then fetches the manager's SavedStateHandleHolder, and onDestroy clears it.
 */
package gr.vallarel.ui.sku.comments;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base activity for {@link CommentCreateActivity} whose dependencies are injected from the generated component.
 */
public abstract class CommentCreateBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager written under the lock is seen by threads that skip the lock on a
     * later call.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component is called, so a repeated context-available callback never injects
     * twice.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    CommentCreateBaseActivity() {
        super();
        // Registered in the constructor so the listener exists before the context becomes
        // available, which is when injection runs.
        setupOnContextAvailableListener();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    /**
     * Returns the {@link ActivityComponentManager}, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((CommentCreateActivityInjector) generatedComponent()).injectCommentCreateActivity(UnsafeCasts.<CommentCreateActivity>unsafeCast(this));
        }
    }
    
    private void setupOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    private void initSavedStateHandle() {
        // Runs after super.onCreate. The holder is kept in a field so onDestroy can clear it.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            // Extras are supplied only when the holder reports itself invalid. Otherwise its
            // current ones stay.
            savedStateHandleHolder.setExtras(
                    getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed as the fallback for view models Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if initSavedStateHandle never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
