package base;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import gr.vallarel.notifications.SkzFirebaseMessagingService;

import messaging.ReportInjector;

/**
 * Base of the app's FCM service, in the form of the other Hilt bases: the service's members are
 * set from its service component once, when the service is created.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {

  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReportInjector) generatedComponent())
              .inject((SkzFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
    }
  }
}
