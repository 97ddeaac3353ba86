/*
 * Sends OAuth token requests over OkHttp and turns each reply into a listener callback. Each
 * request method builds a form body for its grant type, and enqueueRequest adds the client fields
 * and posts the body with a TokenRequest as the call tag; this object is the OkHttp callback for
 * every call. onResponse runs checkResponse, then parseToken, then stores the token in the
 * request's AuthSession and reports success. Failures report an SKZError through the tag instead.
 * Retries re-enqueue the same Request, so the tag and its retry counter carry over, and after each
 * final outcome cancelPending cancels every call on the client's dispatcher.
 */
package auth2;

import static remote.datasource.RequestIdKt.applyRequestId;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import network.progress.PkceChallenge;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.api.AuthSession;
import app.api.Identifiable;
import app.api.SdkConfig;

import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.Token;

public class TokenCallback implements Callback  {

  private final SdkConfig      config;
  private final Identifiable   idProvider;
  private final OkHttpClient   httpClient;
  /**
   * Handed to every TokenRequest so that listener callbacks are posted to this looper's thread
   * instead of running on OkHttp's thread.
   */
  private final Looper         looper;

  /**
   * onError receives the request's extra value as its second argument: the auth code, refresh
   * token or social token, or null for client credentials.
   */
  public interface TokenListener {
    void onError(SKZError error, String authCode);

    /**
     * isNewAccount is the result of isSignup on the token response.
     */
    void onToken(Token token, boolean isNewAccount);
  }

  public TokenCallback(SdkConfig sdkConfig, OkHttpClient authOkHttpClient, Looper looper, Identifiable idProvider) {
    config       = sdkConfig;
    httpClient   = authOkHttpClient;
    this.looper  = looper;
    this.idProvider = idProvider;
  }

  public Uri getTokenUrl() {
    return Uri.parse(config.getTokenUrl());
  }

  /**
   * Cancels every queued and running call on this client's dispatcher, including calls from other
   * requests sharing it; onFailure and checkResponse then see isCanceled and return without
   * reporting anything.
   */
  public void cancelPending() {
    httpClient.dispatcher().cancelAll();
  }

  /**
   * Returns false with no report for a canceled call. Returns false after reporting an SKZError
   * for any non-2xx status, which is never retried. If the error body cannot be parsed, the error
   * becomes code 100 wrapping the exception.
   */
  public boolean checkResponse(Call call, Response response) {
    if (call.isCanceled()) {
      return false;
    }
    TokenRequest    tokenRequest = (TokenRequest) response.request().tag();
    if (!response.isSuccessful()) {
      SKZError error;
      try {
        error = LoganSquare.parse(response.body().byteStream(), SKZError.class);
      } catch (Exception e) {
        error = SKZError.create((byte)100, e);
      }
      // Set after parsing so that the code-100 fallback also carries the HTTP status.
      error.statusCode = response.code();
      tokenRequest.fail(applyRequestId(error, response));
      cancelPending();
      return false;
    }
    return true;
  }

  /**
   * The caller's builder already holds the grant-specific fields, and these client fields are
   * appended to it. The tag travels with the Request, and the callbacks read it back to find the
   * listener, store and retry count.
   */
  public void enqueueRequest(Uri tokenUrl, TokenRequest tokenRequest, FormBody.Builder body) {
    // common client parameters
    body.add("client_id", config.getClientId())
        .add("device_id", idProvider.getId())
        .add("client_secret", config.getClientSecret());

    // make the request
    FirebasePerfOkHttpClient.enqueue(httpClient.newCall(new Request.Builder()
            .url(tokenUrl.toString())
            .tag(tokenRequest)
            .addHeader("User-Agent", config.getUserAgentFull())
            .post(body.build())
            .build()),
        this);
  }

  /**
   * True only when an x-signup header exists and equals "yes" in any letter case; a missing header
   * gives false.
   */
  public boolean isSignup(Response response) {
    return response.headers() != null &&
        response.headers().get("x-signup") != null
        && response.headers().get("x-signup").equalsIgnoreCase("yes");
  }

  /**
   * Returns the parsed token or null. A null result means the failure was already reported or the
   * same request was re-enqueued.
   */
  public Token parseToken(Response response) {
    TokenRequest    tokenRequest = (TokenRequest) response.request().tag();
    Token           token;
    String          bodyString;

    try {
      // try to parse as Token
      bodyString = response.body().string();
      token =
          LoganSquare.parse(bodyString, Token.class);
    } catch (Exception e) {
      SKZError error;
      // Unreadable or unparseable bodies fail at once with code 101 and are not retried.
      error = SKZError.create((byte)101, e);
      error.statusCode = response.code();
      tokenRequest.fail(applyRequestId(error, response));
      cancelPending();
      return null;
    }

    if (token == null) {
      // retryIfAllowed increments the counter as a side effect, so it is called only when the
      // parse gave null. A null tag skips retrying.
      if (tokenRequest == null || !tokenRequest.retryIfAllowed()) {
        SKZError error;
        try {
          // try to parse as SKZError
          error = LoganSquare.parse(bodyString, SKZError.class);
        } catch (Exception e) {
          error = SKZError.create((byte)100, e);
        }
        error.statusCode = response.code();
        if (tokenRequest != null) {
          tokenRequest.fail(applyRequestId(error, response));
        }
        cancelPending();
        return null;
      }
      // The reused Request keeps its tag, so onFailure and this path share one counter: at most
      // three retries, four attempts in all.
      FirebasePerfOkHttpClient.enqueue(httpClient.newCall(response.request()), this);
      return null;
    }
    return token;
  }

  // requests the oauth client credentials token
  public void requestClientCredentials(TokenListener listener, String scopes, AuthSession tokenStore) {
    // Type 10 with a null extra; no refresh-token fallback applies to it.
    FormBody.Builder body = new FormBody.Builder()
        .add("grant_type", "client_credentials")
        .add("redirect_uri", config.getRedirectUrl())
        .add("scope", scopes);
    enqueueRequest(getTokenUrl(), new TokenRequest(10, null, listener, tokenStore, looper), body);
  }

  // requests the oauth authorization code token, using an obtained auth code
  public void requestAuthorizationCode(String authCode, PkceChallenge pkceChallenge, TokenListener listener, AuthSession tokenStore) {
    FormBody.Builder body = new FormBody.Builder()
        .add("grant_type", "authorization_code")
        .add("redirect_uri", config.getRedirectUrl())
        .add("response_type", "code")
        .add("code", authCode);

    // code_verifier is sent only when a PKCE challenge is present.
    if (PkceChallenge.isPresent(pkceChallenge)) {
      body.add("code_verifier", pkceChallenge.codeVerifier);
    }
    // Type 11; the auth code becomes the extra handed back to onError.
    enqueueRequest(getTokenUrl(), new TokenRequest(11, authCode, listener, tokenStore, looper), body);
  }

  // this gets a new auth token, using the current refresh token
  public void requestRefreshToken(String refreshToken, TokenListener listener, AuthSession tokenStore) {
    FormBody.Builder body = new FormBody.Builder()
        .add("grant_type", "refresh_token")
        .add("refresh_token", refreshToken);
    // Type 12 keeps the old refresh token as extra, which onResponse reuses when the reply omits
    // one.
    enqueueRequest(getTokenUrl(), new TokenRequest(12, refreshToken, listener, tokenStore, looper), body);
  }

  // this completes a social signin operation, using the external token previously received
  public void requestSocialLogin(String token, String provider, String scopes, TokenListener listener, AuthSession tokenStore) {
    FormBody.Builder body = new FormBody.Builder()
        .add("grant_type", "social_login")
        .add("provider", provider)
        .add("scope", scopes);
    // Google tokens go in the credential field; every other provider uses access_token.
    if ("google".equalsIgnoreCase(provider)) {
      body.add("credential", token);
    } else {
      body.add("access_token", token);
    }
    // Shares type 11 with the authorization-code grant, so onResponse treats both alike.
    enqueueRequest(getTokenUrl(), new TokenRequest(11, token, listener, tokenStore, looper), body);
  }

  /**
   * Transport failures are retried while the tag allows; after that they are reported as code 99.
   */
  @Override public void onFailure(Call call, IOException exception) {
    if (call.isCanceled()) {
      return;
    }
    TokenRequest tokenRequest = (TokenRequest) call.request().tag();
    if (tokenRequest!=null && tokenRequest.retryIfAllowed()) {
      FirebasePerfOkHttpClient.enqueue(httpClient.newCall(call.request()), this);
      return;
    }
    SKZError    error;
    error = SKZError.create((byte)99, exception);
    if (tokenRequest != null) {
      tokenRequest.fail(error);
    }
    cancelPending();
  }

  @Override public void onResponse(Call call, Response response) {
    if (!checkResponse(call, response)) {
      return;
    }
    TokenRequest tokenRequest = (TokenRequest) response.request().tag();
    Token        token = parseToken(response);
    if (token == null) {
      // the failure was already reported, or the request was re-enqueued
      return;
    }
    boolean      signup = isSignup(response);

    // Example: refreshing with "r1" returns a token whose refreshToken is empty, so it is set to
    // "r1" so that the next refresh still works.
    if (tokenRequest.getRequestType()==12 && TextUtils.isEmpty(token.refreshToken)) {
      // make sure our new token has a refresh token
      token.refreshToken = tokenRequest.getExtra();
    }

    // The store is updated on the OkHttp thread before the success callback is posted, so the
    // listener sees the saved token.
    tokenRequest.getTokenStore().setToken(token);
    tokenRequest.succeed(token, signup);
    cancelPending();
  }
}
