/*
 * Base for profile sections tagged with a private preview type.
 */
package vallarel.sdk.domain.entities.user

import app.profile.ProfilePreviewType
import vallarel.sdk.domain.entities.RootObject

abstract class UserAccountSection(
    private val type: ProfilePreviewType,
) : RootObject
