/*
 * Shows a fixed list of PublicStat entries in a RecyclerView. Each row gets its own
 * PublicStatViewHolder, and all rows share the one click listener given to the adapter.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialStatItemBinding
import vallarel.sdk.domain.entities.user.PublicStat

class PublicStatAdapter(
    private val publicStatsList: List<PublicStat>,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<PublicStatViewHolder>() {
    override fun onBindViewHolder(holder: PublicStatViewHolder, position: Int) {
        holder.bind(publicStatsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicStatViewHolder {
        // Passing false for attachToParent leaves RecyclerView to add the row to its parent
        // itself.
        val view = SocialStatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PublicStatViewHolder(view, onClickListener)
    }

    override fun getItemCount(): Int = publicStatsList.size
}
