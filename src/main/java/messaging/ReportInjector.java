package messaging;

import gr.vallarel.notifications.SkzFirebaseMessagingService;

/**
 * The FCM service's injector on the service-level component (app.di4.NotificationComponent lists it).
 */
public interface ReportInjector {
  void inject(SkzFirebaseMessagingService service);
}
