/*
 * Holds one recent search entry and converts it, according to its type, into a domain
 * RecentKeyphrase.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.user.KeyPhrase
import vallarel.sdk.domain.entities.user.RecentKeyphrase
import app.domain.util.orNullIfBlank

@JsonObject
class RestRecentKeyPhrase(
    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["keyphrase"])
    var keyphrase: String? = null,

    @JsonField(name = ["resume_journey"])
    var resumeJourney: RestResumeJourney? = null

) : BaseObject() {
    fun toRecentKeyphrase(): RecentKeyphrase? {
        // type picks the branch: "keyphrase" uses only keyphrase, "resume_journey" uses only
        // resumeJourney, and any other type, null included, gives null.
        return if (type == "keyphrase") {
            // A keyphrase that orNullIfBlank turns into null makes the whole method return null.
            KeyPhrase(keyphrase.orNullIfBlank() ?: return null)

        } else if (type == "resume_journey") {
            resumeJourney?.toResumeJourney()

        } else null
    }
}
