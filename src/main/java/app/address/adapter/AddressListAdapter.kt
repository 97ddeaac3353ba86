package app.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.bottomsheet.addresspicker.presentation.AddressItem

/**
 * The address picker's rows: a selector and the address label with its zip code, and the address
 * note under them when there is one. Tapping the selector or the label goes to the click listener
 * with the row's AddressItem as the view's tag.
 */
class AddressListAdapter(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val clickListener: View.OnClickListener,
) : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {

    /** A change payload that only the selection of a row changed. */
    enum class Payload { Selection }

    var data: List<AddressItem> = emptyList()
        private set

    fun setItems(items: List<AddressItem>) {
        data = items
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selector: RadioButton = ViewCompat.requireViewById<RadioButton>(view, R.id.item_address_picker_selector)
        val label: TextView = ViewCompat.requireViewById<TextView>(view, R.id.item_address_picker_label)
        val error: TextView = ViewCompat.requireViewById<TextView>(view, R.id.item_address_picker_error)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(inflater.inflate(R.layout.item_address_picker, parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = data[position]
        holder.label.text = context.getString(R.string.address_picker_label_zip, item.label.value, item.zip)
        holder.error.isVisible = item.errorMessage != null
        holder.error.text = item.errorMessage?.value
        bindSelection(holder, item)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty() && payloads.all { it == Payload.Selection }) {
            bindSelection(holder, data[position])
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindSelection(holder: AddressViewHolder, item: AddressItem) {
        holder.selector.isChecked = item.isSelected
        listOf(holder.selector, holder.label).forEach {
            it.tag = item
            it.setOnClickListener(clickListener)
        }
    }
}
