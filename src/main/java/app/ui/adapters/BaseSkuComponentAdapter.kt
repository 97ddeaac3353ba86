package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.sku.description.SkuComponent

/**
 * A cell of a product's rich description: the component's title, subtitle and body (each hidden when
 * blank) over an image view that the media delegate fills and the text-only delegate hides. A tap on the
 * image reaches the click listener with the component as the view's tag.
 */
abstract class BaseSkuComponentAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
) : AdapterDelegate<SkuComponent>(context, inflater, onClickListener, null) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BaseSkuComponentHolder(inflater.inflate(R.layout.cell_sku_component, parent, false))

    override fun bindViewHolder(items: List<SkuComponent>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val component = items[position]
        with(holder as BaseSkuComponentHolder) {
            titleView.text = component.title
            titleView.isVisible = component.title.isNotBlank()
            subtitleView.text = component.subtitle
            subtitleView.isVisible = component.subtitle.isNotBlank()
            bodyView.text = component.body
            bodyView.isVisible = component.body.isNotBlank()
            imageView.tag = component
            imageView.setOnClickListener(clickListener)
        }
    }

    class BaseSkuComponentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.sku_component_title)!!
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.sku_component_subtitle)!!
        val bodyView: TextView = itemView.findViewById<TextView>(R.id.sku_component_body)!!
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.sku_component_media)!!
    }
}
