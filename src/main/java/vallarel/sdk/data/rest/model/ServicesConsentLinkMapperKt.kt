/*
 * Builds a domain consent link from a REST one. It returns null for null input, a blank url, a url
 * that WebUrl.parse rejects, or blank text.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.isNonBlank as isNotNullOrBlank
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.ServicesConsentLink
import vallarel.sdk.domain.entities.common.WebUrl

fun RestServicesConsentLink?.toServicesConsentLink() : ServicesConsentLink? =
        this?.let {
            // Because let is inline, these returns leave toServicesConsentLink itself with null.
            if (!it.url.isNotNullOrBlank()) return null
            val validUrl = it.url!!
            val url = WebUrl.parse(validUrl) ?: return null

            if (!it.text.isNotNullOrBlank()) return null
            val visibleText = it.text.orNullIfBlank() ?: return null

            // No accessibility text is mapped, so the link is always built with null there.
            val accessibilityText = null

            ServicesConsentLink(url, visibleText.value, accessibilityText)
        }
