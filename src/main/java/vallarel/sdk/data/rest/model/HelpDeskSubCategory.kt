package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class HelpDeskSubCategory {

  @JsonField var title: String? = null
  @JsonField var iconUrl: String? = null
  @JsonField var article: HelpDeskArticleInfo? = null
  @JsonField var webform: HelpDeskWebForm? = null
  @JsonField var children: List<HelpDeskSubCategory>? = null

  /**
   * Converts a [HelpDeskSubCategory] to a [BaseHelpDeskCategory].
   * A node with children becomes a [HelpDeskCategory], a leaf needs a web form.
   *
   * @return the [HelpDeskSubCategory] as a [BaseHelpDeskCategory], or null if required data is missing
   */
  fun toBaseCategory(): BaseHelpDeskCategory? {
      // Any node with at least one child is treated as a category; an empty or missing list makes
      // it a leaf.
      return if (children != null && children!!.isNotEmpty()) {
      HelpDeskCategory(
          title ?: return null,
          iconUrl?.takeIf { it.isNotBlank() }?.let { UrlImage(it) },
          children?.mapNotNull{ it.toBaseCategory() } ?: emptyList() // imposible since children is not null
      )
    } else {
      vallarel.sdk.domain.entities.helpdesk.HelpDeskSubCategory(
          title ?: "",
          article?.webviewUrl,
          webform?.toWebForm() ?: return null
      )
    }
  }
}
