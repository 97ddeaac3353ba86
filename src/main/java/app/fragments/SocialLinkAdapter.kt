/*
 * Lists SocialLink entries in a RecyclerView, giving every row the same click listener. A divider
 * is hidden on the last row only.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialLinkItemBinding
import vallarel.sdk.domain.entities.user.SocialLink

class SocialLinkAdapter(
    private val socialLinkList: List<SocialLink>,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<SocialLinkViewHolder>() {
    override fun onBindViewHolder(holder: SocialLinkViewHolder, position: Int) {
        holder.bind(socialLinkList[position], onClickListener)
        // The last item shows no divider
        if (socialLinkList.size - 1 == position) {
            holder.hideDivider()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialLinkViewHolder {
        val view = SocialLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialLinkViewHolder(view)
    }

    override fun getItemCount(): Int = socialLinkList.size
}
