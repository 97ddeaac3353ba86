package gr.vallarel.utils.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerHandler implements InstallReferrerStateListener {

  private final InstallReferrerClient client;

  private final EventLogger crashReporter;

  private final AnalyticsLogger tracker;


  public InstallReferrerHandler(InstallReferrerClient client,
                                EventLogger crashReporter, AnalyticsLogger tracker) {
    this.client = client;
    this.crashReporter = crashReporter;
    this.tracker = tracker;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    // Only OK leads to a fetch. Every other response code is ignored.
    switch (responseCode) {
      case InstallReferrerClient.InstallReferrerResponse.OK:
        fetchReferrer();
        break;
      default:
    }
  }

  /**
   * Retrieves the install referrer, logs it as campaign info and ends the connection.
   * An empty referrer is logged as "Invalid Campaign Info".
   */
  private void fetchReferrer() {
    try {
      // retrieves install referrer
      ReferrerDetails response = client.getInstallReferrer();

      // A null referrer and an empty one are both treated as empty.
      if (!TextUtils.isEmpty(response.getInstallReferrer())) {
        tracker.logCampaign(response.getInstallReferrer());
      } else {
        tracker.logCampaign("Invalid Campaign Info");
      }

      // Reached only when the fetch succeeds. A RemoteException skips this call; the catch block
      // ends the connection instead.
      client.endConnection();
    } catch (RemoteException e) {
      client.endConnection();
      // Exceptions without a message are not reported. Otherwise only the message is wrapped; the
      // original stack trace is not kept.
      if (e.getMessage() != null) {
        crashReporter.logThrowable(new Throwable(e.getMessage()));
      }
    }
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {

  }

  /**
   * Kicks off communication with the Play Store component responsible for the Install Referrer API
   * and registers a listener to handle the response.
   */
  public void startListening() {
    // The call returns at once. The result arrives later in onInstallReferrerSetupFinished.
    client.startConnection(this);
  }
}
