/*
 * Closed set of two parcelable singleton root objects, one for editing and one for showing the
 * public profile; each toString returns only its own simple class name.
 */
package gr.vallarel.ui.userprofile

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject

sealed class PublicProfileScreen : RootObject {
    @Parcelize
    object PublicProfileEditScreen: PublicProfileScreen() {
        override fun toString(): String = PublicProfileEditScreen::class.java.simpleName
    }
    @Parcelize
    object PublicProfileShowScreen: PublicProfileScreen() {
        override fun toString(): String = PublicProfileShowScreen::class.java.simpleName
    }
}
