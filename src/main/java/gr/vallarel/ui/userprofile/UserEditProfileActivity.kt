/*
 * Reads the user id extra and shows UiUserEditProfile for that id; a missing extra throws before
 * any content is set.
 */
package gr.vallarel.ui.userprofile

import android.os.Bundle
import activity.setThemedContent

class UserEditProfileActivity : UserEditProfileBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UserPublicProfileActivity reads the same extra key.
        val userId = intent.getStringExtra("public.user.id")
        if (userId == null) {
            throw IllegalStateException("No userId provided")
        }
        setThemedContent { UiUserEditProfile(userId) }
    }

}
