/*
 * Handles every SKU component that is neither an image nor a video. It is the exact complement of
 * MediaComponentAdapter's isForViewType, so the two together claim every component. It runs the
 * base binding and then hides the holder's image view.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import vallarel.sdk.domain.entities.sku.description.SkuComponent

class SpacerComponentAdapter(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener?) :
        BaseSkuComponentAdapter(context, inflater, onClickListener) {

    override fun isForViewType(items: List<SkuComponent>, position: Int): Boolean {
        val component = items[position]
        return (!component.isImageComponent() && !component.isVideoComponent())
    }

    override fun bindViewHolder(items: List<SkuComponent>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        super.bindViewHolder(items, position, holder, payloads)

        with(holder as BaseSkuComponentAdapter.BaseSkuComponentHolder) {
            imageView.visibility = View.GONE
        }
    }

}
