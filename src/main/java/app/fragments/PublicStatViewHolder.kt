/*
 * Fills one stat row with a title and a number, then stores the stat's action as the row's tag
 * before setting the shared click listener, so a clicked view carries its action.
 */
package app.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialStatItemBinding
import vallarel.sdk.domain.entities.user.PublicStat

class PublicStatViewHolder(
    private val binding: SocialStatItemBinding,
    private val onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(publicStat: PublicStat) {
        binding.statsTitle.text = publicStat.title.value
        binding.statsNumber.text = publicStat.value.value
        binding.root.tag = publicStat.action
        binding.root.setOnClickListener(onClickListener)
    }
}
