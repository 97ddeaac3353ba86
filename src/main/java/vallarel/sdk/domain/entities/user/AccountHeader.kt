package vallarel.sdk.domain.entities.user

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.home.HeaderButton

/**
 * This is the header of the account overview.
 * Its subclasses tell whether the user is logged in or not.
 */
sealed class AccountHeader(
    open val title: NonBlankString,
    open val action: Action,
    open val headerButton: HeaderButton
) : RootObject
