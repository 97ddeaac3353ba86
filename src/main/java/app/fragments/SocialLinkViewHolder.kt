/*
 * Binds one social link row: a click listener, the row's tag, an icon loaded from the link's icon
 * URL, and an opacity that depends on whether the link lacks a URL.
 */
package app.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialLinkItemBinding
import app.view.ktx.loadUrlWithBuilder
import vallarel.sdk.domain.entities.user.SocialLink
import vallarel.sdk.router.GoToUrl

class SocialLinkViewHolder(
    private val binding: SocialLinkItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(socialLink: SocialLink, onClickListener: View.OnClickListener) {
        binding.root.setOnClickListener(onClickListener)
        // A null url leaves the tag null. Otherwise the tag is a GoToUrl built from the url's
        // value.
        binding.root.tag = socialLink.url?.let { GoToUrl(it.value) }

        binding.socialNetworkImage.loadUrlWithBuilder(data = socialLink.iconUrl.url)
        // Rows flagged urlAbsent are dimmed to 20% opacity, but the listener set above is still
        // attached.
        binding.socialNetworkImage.alpha = if (socialLink.urlAbsent) 0.2f else 1f
    }

    fun hideDivider() {
        binding.socialNetworkDivider.visibility = View.GONE
    }
}
