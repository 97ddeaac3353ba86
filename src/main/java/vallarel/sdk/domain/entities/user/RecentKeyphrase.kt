/*
 * Sealed supertype of KeyPhrase and ResumeJourney, enabling exhaustive when branches.
 */
package vallarel.sdk.domain.entities.user

import vallarel.sdk.domain.entities.RootObject

sealed interface RecentKeyphrase: RootObject
