/*
 * Sign-in service operations that first check the binder caller's UID against Google Play services
 * and throw SecurityException on a mismatch. signOut picks the saved GoogleSignInOptions when a
 * saved account exists, else GoogleSignInOptions.P, and calls B or i on the resulting client
 * depending on whether an account was found. clearSignInState calls clear on the
 * OpenFlagReasonsEffect instance for the context.
 */
package signin2;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.UidVerifier;

public final class SignInService extends SignInServiceBase {

  private final Context context;

  public SignInService(Context ctx) {
    context = ctx;
  }

  /** Restrict actions to Google Play services. */
  private final void checkCallerIsGooglePlay() {
    // Binder.getCallingUid gives the UID of the process behind the incoming IPC call being
    // handled.
    if (!UidVerifier.isGooglePlayServicesUid(context, Binder.getCallingUid())) {
      int callingUid = Binder.getCallingUid();
      // The capacity is the UID's digit count plus 41, the length of the fixed text: "Calling UID
      // " is 12 characters and " is not Google Play services." is 29.
      throw new SecurityException(
          new StringBuilder(String.valueOf(callingUid).length() + 41).append("Calling UID ").append(callingUid).append(" is not Google Play services.").toString());
    }
  }

  @Override
  public final void signOut() {
    checkCallerIsGooglePlay();
    Context context = this.context;
    AgentFactory agentFactory = AgentFactory.getInstance(context);
    GoogleSignInAccount account = agentFactory.getSavedAccount();
    GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.P;
    // Saved options are used only when a saved account exists, so the defaults never pair with a
    // saved account.
    GoogleSignInClient client = GoogleSignIn.getClient(context,
        account != null ? agentFactory.getSavedOptions() : googleSignInOptions);
    if (account != null) {
      client.B();
    } else {
      client.i();
    }
  }

  @Override
  public final void clearSignInState() {
    checkCallerIsGooglePlay();
    OpenFlagReasonsEffect effect = OpenFlagReasonsEffect.getInstance(context);
    effect.clear();
  }
}
