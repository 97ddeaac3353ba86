package gr.vallarel.utils.analytics;

/**
 * Performs dependency injection into {@link android.content.BroadcastReceiver} subclasses.
 */
public interface ReceiverComponent {

  /**
   * Fills the receiver's fields. InjectingReceiver calls it at most once per receiver instance.
   */
  void injectInto(InstallReferrerReceiver receiver);

}
