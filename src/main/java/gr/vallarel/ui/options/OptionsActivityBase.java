package gr.vallarel.ui.options;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import pt.h_2;

/**
 * Activity base that runs member injection once, when the context becomes available, and owns the
 * holder that is released in onDestroy.
 */
public abstract class OptionsActivityBase extends BaseActivity implements st.c_2 {

    private volatile pt.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private h_2 hiltHolder;

    OptionsActivityBase() {
        // The listener is registered in the constructor so injection runs before any onCreate code
        // reads injected fields.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        OptionsActivityBase.this.injectActivity();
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
     * Called only from onCreate, after super.onCreate, so getDefaultViewModelCreationExtras reads
     * the state the activity has by then.
     */
    private void initializeHolder() {
        hiltHolder = this.componentManagerHolder().b();
        if (hiltHolder.b()) {
            hiltHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked lazy creation: the volatile field plus the lock make every thread see one
     * manager.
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
        // The flag keeps a second context callback from injecting twice.
        if (!injected) {
            injected = true;
            ((OptionsActivityInjector) R3())
                    .injectOptionsActivity(((OptionsActivity) st.e_2.a(this)));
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
        // Null when onCreate never reached initializeHolder, so the release is skipped.
        if (hiltHolder != null) hiltHolder.a();
    }
}
