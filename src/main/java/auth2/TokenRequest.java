/*
 * Per-call state carried as the OkHttp request tag: grant type, one extra string, listener, token
 * store, looper and a retry counter. fail and succeed post listener calls to the looper's thread,
 * and retryIfAllowed grants three retries per instance.
 */
package auth2;

import android.os.Handler;
import android.os.Looper;

import app.api.AuthSession;

import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.Token;

public final class TokenRequest {

  private final String                      extra;
  private final int                         requestType;
  private final TokenCallback.TokenListener listener;
  private final AuthSession tokenStore;
  private final Looper looper;
  /**
   * Shared across re-enqueued calls because the same instance stays the tag of the reused Request.
   */
  private       int                         retryCount;

  public TokenRequest(int requestType, String extra, TokenCallback.TokenListener listener, AuthSession tokenStore, Looper looper) {
    this.requestType = requestType;
    this.extra       = extra;
    this.retryCount  = 0;
    this.listener    = listener;
    this.tokenStore  = tokenStore;
    this.looper      = looper;
  }

  private void notifyError(SKZError error) {
    listener.onError(error, extra);
  }

  private void notifySuccess(Token token, boolean isNewAcount) {
    listener.onToken(token, isNewAcount);
  }

  private void postToMainThread(Runnable runnable) {
    // With a null listener, outcomes are dropped and nothing is posted.
    if (listener == null) {
      return;
    }
    new Handler(looper).post(runnable);
  }

  public String getExtra() {
    return extra;
  }

  public AuthSession getTokenStore() {
    return tokenStore;
  }

  public int getRequestType() {
    return requestType;
  }

  public void fail(SKZError error) {
    postToMainThread(() -> notifyError(error));
  }

  public void succeed(Token token, boolean isNewAccount) {
    postToMainThread(() -> notifySuccess(token, isNewAccount));
  }

  public boolean retryIfAllowed() {
    // The first three calls return true (count 1, 2, 3); the fourth and later calls return false.
    if (retryCount < 3) {
      retryCount++;
      return true;
    }
    return false;
  }

}
