package gr.vallarel.notifications;

public interface SkzFirebaseMessagingServiceInjector {
  void inject(SkzFirebaseMessagingService service);
}
