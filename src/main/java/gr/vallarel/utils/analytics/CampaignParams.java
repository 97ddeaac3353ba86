package gr.vallarel.utils.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import app.fragment.BundleBuilder;

/**
 * Helper class to parse the installation referrer url into a canonical Android Bundle
 */
public class CampaignParams {

  /**
   * Bundle to store parsed Intent details
   */
  private Bundle params;

  /**
   * Intent query
   */
  private String query;

  /**
   * Constructor method
   *
   * @param q Intent query
   */
  public CampaignParams(String q) {
    query = q;
    params = null;
  }

  /**
   * Static method that return the corresponding parameter bundle
   *
   * @param q Intent query
   * @return Equivalent bundle
   * @see CampaignParams#parseQuery()
   */
  public static Bundle fromQuery(String q) {
    // parseQuery returns this, which allows the call chain.
    return new CampaignParams(q).parseQuery().getParams();
  }

  /**
   * Return the default parameter bundle in case the given Intent does not contain all required
   * parameters.
   *
   * @return Bundle with default values
   */
  protected Bundle defaultParams() {
    return BundleBuilder.build(
      (b) -> b.putString("utm_medium", ""),
      (b) -> b.putString("utm_source", "")
    );
  }

  /**
   * Return the parameter bundle
   *
   * @return The bundle that was parsed or the default one
   */
  public Bundle getParams() {
    // A parse that yields no pairs falls back to the defaults. For example, "foo&bar" has no "="
    // in either part, so the result is the default bundle.
    return (this.params == null || this.params.isEmpty())
      ? defaultParams()
      : this.params;
  }

  /**
   * Parse URL and return bundle with the values of the query params
   *
   * @return this
   */
  public CampaignParams parseQuery() {
    if (TextUtils.isEmpty(query)) {
      // A null or empty query gives the default utm_medium and utm_source entries.
      params = defaultParams();
      return this;
    }

    params = new Bundle();

    for (String param : query.split("&")) {
      // Only pieces that split into exactly two parts are kept. "utm_source=x" is stored; "a=b=c"
      // and "a=" are dropped. A repeated key overwrites the earlier value, and values are not
      // URL-decoded.
      String[] p = param.split("=");
      if (p.length == 2) {
        params.putString(p[0], p[1]);
      }
    }

    return this;
  }
}
