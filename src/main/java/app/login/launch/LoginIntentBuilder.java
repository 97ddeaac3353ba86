/*
 * Wraps one Intent aimed at LoginActivity and starts it for a result through an Activity, a
 * Fragment or a ContractLauncher. Callers get a builder from the constructor or a static factory,
 * may attach post-login data, then start it. Every start method sends the same Intent object, so
 * extras added before the launch travel with it.
 */
package app.login.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import kotlin.Unit;

import gr.vallarel.login.LoginActivity;

import app.ui.ContractLauncher;
import app.ui.EventLogger;

import kotlin.jvm.functions.Function1;

@Deprecated
public class LoginIntentBuilder {

  private final Intent intent;

  @Deprecated
  public LoginIntentBuilder(Context context) {
    intent = new Intent(context, LoginActivity.class);
  }

  @Deprecated
  public static LoginIntentBuilder forContext(Context context, EventLogger navigator, boolean isRegister) {
    return new LoginIntentBuilder(context);
  }

  @Deprecated
  public static LoginIntentBuilder forActivity(Activity activity, EventLogger navigator, boolean isRegister) {
    return new LoginIntentBuilder(activity);
  }

  @Deprecated
  public void startForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(intent, requestCode);
  }

  @Deprecated
  public void startForResult(Fragment fragment, int requestCode) {
    fragment.startActivityForResult(intent, requestCode);
  }

  @Deprecated
  public void launchForResult(ContractLauncher<Intent, ActivityResult> launcher, Function1<ActivityResult, Unit> callback) {
    launcher.launch(intent, callback);
  }

  @Deprecated
  public LoginIntentBuilder putPostLoginData(Bundle data) {
    // The bundle is stored under a fixed key that the receiving screen must read with the same
    // string; calling this again replaces the earlier bundle, because putExtra overwrites an
    // existing key.
    intent.putExtra("vallarel.login.postlogin.data.bundle", data);
    return this;
  }
}
