/*
 * Payload-free singleton command; as a data object, all references are equal.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize

@Parcelize
public data object LockerSuccess : Command()
