/*
 * Holds the two share strings of a response and converts them into a domain LockerShare through
 * toLockerShare.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.marketplace.LockerShare

@JsonObject
internal class ResponseLockerShare : Response() {
    /**
     * Must be non-blank for toLockerShare to return a value, and whitespace only, such as "  ",
     * counts as blank.
     */
    @JsonField(name = ["share_message"])
    var shareMessage: String? = null

    @JsonField(name = ["share_subject"])
    var shareSubject: String? = null

    // Null when either the message or the subject is missing or blank.
    fun toLockerShare() = shareMessage?.takeIf { it.isNotBlank() }
            ?.let { shareMessage ->
                shareSubject?.takeIf { it.isNotBlank() }
                        ?.let { shareSubject ->
                            LockerShare(shareMessage, shareSubject)
                        }
            }
}
