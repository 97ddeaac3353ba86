// Stand-in for the Play Store's install-referrer service (a device's store app, not rebuilt; Robolectric's device has
// no store). The start command binds it as the store's GetInstallReferrerService when given -Dinstall.referrer: it
// answers the app's InstallReferrerClient with the referrer of the link that installed the asking package.
package playstore;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.HashMap;
import java.util.Map;

public final class InstallReferrerService extends IGetInstallReferrerService.Stub {

  private final Map<String, String> referrers = new HashMap<>();
  private final Map<String, Long> installedAt = new HashMap<>();

  /** The store installs a package from a link with this referrer (its query, e.g. utm_source=news&utm_medium=email). */
  public void install(String packageName, String referrer) {
    referrers.put(packageName, referrer);
    installedAt.put(packageName, System.currentTimeMillis() / 1000);
  }

  /** The referrer details of the package that the request names; a package the store did not install has none. */
  @Override
  public Bundle c(Bundle request) {
    String packageName = request.getString("package_name");
    Bundle details = new Bundle();
    details.putString("install_referrer", referrers.get(packageName));
    Long installed = installedAt.get(packageName);
    details.putLong("install_begin_timestamp_seconds", installed == null ? 0 : installed);
    details.putLong("referrer_click_timestamp_seconds", installed == null ? 0 : installed);
    details.putBoolean("google_play_instant", false);
    return details;
  }
}
