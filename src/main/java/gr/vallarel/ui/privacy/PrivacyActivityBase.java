package gr.vallarel.ui.privacy;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

/**
 * Activity base that runs member injection once, when the context becomes available, and owns the
 * holder that is released in onDestroy.
 */
public abstract class PrivacyActivityBase extends BaseActivity implements st.c_2 {

    private volatile pt.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private pt.h_2 hiltHolder;

    PrivacyActivityBase() {
        // Registered in the constructor so fields are set before onCreate code runs.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        PrivacyActivityBase.this.injectActivity();
                    }
                });
    }

    @Override
    public final Object R3() {
        return this.componentManagerHolder().R3();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs after super.onCreate so the creation extras are read from the created activity.
     */
    private void initializeHolder() {
        hiltHolder = this.componentManagerHolder().b();
        if (hiltHolder.b()) {
            hiltHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked lazy creation; the volatile field makes the one instance visible to every
     * thread.
     */
    public final pt.a_2 componentManagerHolder() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected pt.a_2 createComponentManager() {
        return new pt.a_2(this);
    }

    /** Injects the activity */
    protected void injectActivity() {
        // Prevents injecting twice if the context callback fires again.
        if (!injected) {
            injected = true;
            ((PrivacyActivityInjector) R3())
                    .injectPrivacyActivity(((PrivacyActivity) st.e_2.a(this)));
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        initializeHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate ended before the holder was set.
        if (hiltHolder != null) hiltHolder.a();
    }
}
