/*
 * Parcelable command with no data; its class alone selects the edit handler.
 */
package gr.vallarel.ui.userprofile

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Command

@Parcelize
internal class EditProfileAction : Command()
