/*
 * Adapts a list of strings without view binding, either as text in each row's root TextView or as
 * image URLs. In image mode each URL is loaded into the ImageView with id
 * suborder_line_item_image. Setting values notifies the removal of every old row, then the
 * insertion of every new one. The ValueType passed at construction fixes one binding mode for all
 * rows.
 */
package app.cart.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.view.ktx.loadUrl
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Non [ViewBinding] adapter for skinny lists of [String] values.
 *
 * It will find the default [ImageView] id within the passed in
 * [layoutResource].
 */
class ValueListAdapter(
    private val inflater: LayoutInflater,
    @LayoutRes private val layoutResource: Int,
    private val type: ValueType = ValueType.TEXT
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The field is emptied before notifying the removal, so getItemCount already matches the
     * shrunken list. For example, going from 4 values to 2 removes rows 0 to 3, then inserts rows
     * 0 and 1.
     */
    var values: List<String> = emptyList()
        set(newValues) {
            val count = field.count()
            field = emptyList()
            notifyItemRangeRemoved(0, count)
            field = newValues
            notifyItemRangeInserted(0, newValues.count())
        }

    override fun getItemCount() = values.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end binds an empty string instead of throwing.
        val value = values.getOrElse(position) { "" }
        when (type) {
            // TEXT mode needs the layout's root view to be a TextView; otherwise the cast throws
            // ClassCastException.
            ValueType.TEXT -> (holder.itemView as TextView).setTextWithUrls(value)
            ValueType.IMAGE -> {
                // IMAGE mode needs the inflated layout to contain suborder_line_item_image;
                // otherwise the !! throws NullPointerException.
                val imageView = holder.itemView.findViewById<ImageView>(R.id.suborder_line_item_image)!!
                imageView.loadUrl(value)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = inflater.inflate(layoutResource, parent, false)
        return ValueViewHolder(viewHolder)
    }

    class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Selects the binding branch in onBindViewHolder for every row of the adapter.
     */
    enum class ValueType {
        TEXT,
        IMAGE
    }

}
