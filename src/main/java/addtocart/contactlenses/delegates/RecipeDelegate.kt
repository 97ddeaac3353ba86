/*
 * Adapter delegate that shows an AssortmentUserInput as an editable recipe field and reports the
 * user's edits back by key. The delegate claims the item, and the holder's bind copies the title,
 * hint, input type, value and error into the views. One TextWatcher per holder forwards text
 * changes to onInputChanged. The holder's key is the shared state: bind clears it before touching
 * the field and sets it again last, so a recycled holder never reports the bind's own writes.
 */
package addtocart.contactlenses.delegates

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserInput
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import vallarel.sdk.domain.entities.assortment.InputAssortment

/**
 * A typed recipe value: its title, the field (each edit goes to [onInputChanged] with the item's
 * key) and the validation error of the value.
 */
class RecipeDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
    private val onInputChanged: (String, String) -> Unit,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) =
        items[position] is AssortmentUserInput

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RecipeViewHolder(inflater.inflate(R.layout.cell_contact_lenses_input, parent, false))

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as AssortmentUserInput
        (holder as RecipeViewHolder).bind(item)
    }

    /**
     * The holder is inner so its watcher can reach the delegate's onInputChanged. One holder is
     * reused across many items, which is why its key is swapped on every bind.
     */
    private inner class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.contact_lenses_input_title)!!
        private val field = itemView.findViewById<EditText>(R.id.contact_lenses_input)!!
        private val error = itemView.findViewById<TextView>(R.id.contact_lenses_error)!!
        private var key: String? = null

        init {
            // The watcher is added in init rather than in bind, so each holder carries exactly
            // one. Adding it per bind would stack watchers on recycled holders and report each
            // edit several times.
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Edits made while binding set key to null first, so only the user's typing is reported.
                    key?.let { onInputChanged(it, s?.toString().orEmpty()) }
                }
            })
        }

        fun bind(item: AssortmentUserInput) {
            key = null
            title.text = item.inputTitle
            field.hint = item.inputHint
            // The when covers every InputAssortment.InputType constant, so a new constant stops
            // compilation here. DECIMAL accepts a sign and a fraction, such as -1.25. NUMBER
            // accepts a signed whole number, such as -3.
            field.inputType = when (item.inputType) {
                InputAssortment.InputType.TEXT -> InputType.TYPE_CLASS_TEXT
                InputAssortment.InputType.DECIMAL ->
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                InputAssortment.InputType.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
            // The text is rewritten only when it differs, so a bind that follows the user's own
            // edit leaves the field and its cursor as they are.
            if (field.text.toString() != item.value) field.setText(item.value)
            error.text = item.errorMessage
            error.visibility = if (item.isInvalidValue) View.VISIBLE else View.GONE
            // The key is set only after the last view write, so the watcher reports nothing that
            // this bind changed.
            key = item.key
        }
    }
}
