/*
 * REST model of the Plus explanation modal, kept as plain string fields and turned into the domain
 * PlusExplanationModal.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.PlusExplanationModal
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.orNullIfBlank

@JsonObject
class RestPlusExplanationModal : RootObject() {
    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["benefit_list"])
    var benefitList: List<String?>? = null

    @JsonField(name = ["action_text"])
    var actionText: String? = null

    @JsonField(name = ["monthly_subscription_description"])
    var monthlySubscriptionDescription: String? = null

    @JsonField(name = ["header"])
    var header: String? = null

    /**
     * A modal is built only when header, title and at least one benefit survive orNullIfBlank;
     * otherwise the result is null. Benefit entries for which orNullIfBlank gives null are
     * dropped, and ifEmpty turns a list with none left into null, so [null] yields no modal.
     * iconUrl, actionText and monthlySubscriptionDescription are not checked before the result is
     * built; they only feed the image, note text and footer text.
     */
    fun toPlusExplanationModal() = header?.orNullIfBlank()
        ?.let {
            title?.orNullIfBlank()?.let { title ->
                benefitList?.mapNotNull { it?.orNullIfBlank() }
                    ?.ifEmpty { null }
                    ?.let { benefits ->
                        PlusExplanationModal(
                            header = it,
                            title = title,
                            benefitList = benefits,
                            image = UrlImage.create(iconUrl),
                            noteText = actionText?.orNullIfBlank(),
                            footerText = monthlySubscriptionDescription?.orNullIfBlank()
                        )
                    }
            }
        }
}
