/*
 * Reports whether the calling user is unlocked by asking the UserManager system service directly,
 * with no API-level check.
 */
package app.compat;

import android.content.Context;
import android.os.UserManager;

public class UserManagerCompat {

    public static boolean isUserUnlocked(Context context) {
        return UserManagerApi24Impl.isUserUnlocked(context);
    }

   static class UserManagerApi24Impl {

        static boolean isUserUnlocked(Context context) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
