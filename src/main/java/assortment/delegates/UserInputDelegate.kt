package assortment.delegates

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import com.google.android.material.textfield.TextInputLayout
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserInput
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import vallarel.sdk.domain.entities.assortment.InputAssortment

/**
 * A text field for one [AssortmentUserInput]: its title, hint, unit and error. Every edit goes to
 * [onInputChanged] at once and to [onDebouncedInputChanged] once typing has paused.
 */
class UserInputDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener?,
    private val onDebouncedInputChanged: (key: String, value: String) -> Unit,
    private val onInputChanged: (key: String, value: String) -> Unit
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int): Boolean =
        items[position] is AssortmentUserInput

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        InputViewHolder(inflater.inflate(R.layout.cell_assortment_user_input, parent, false))

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as InputViewHolder).bind(items[position] as AssortmentUserInput)
    }

    private inner class InputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TextWatcher {
        private val layout: TextInputLayout = findView(R.id.user_input_layout)
        private val field: EditText = findView(R.id.user_input)
        private var key: String? = null
        // The pending update carries the key and text it was posted for, so a row recycled to
        // another item before it fires still delivers its previous item's value.
        private var debounced: Runnable? = null

        init {
            field.addTextChangedListener(this)
        }

        fun bind(input: AssortmentUserInput) {
            key = null
            layout.hint = if (input.required) "${input.inputTitle} *" else input.inputTitle
            layout.placeholderText = input.inputHint.ifEmpty { null }
            layout.suffixText = input.abbreviation.ifEmpty { null }
            field.inputType = when (input.inputType) {
                InputAssortment.InputType.TEXT ->
                    if (input.multiline) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    else InputType.TYPE_CLASS_TEXT
                InputAssortment.InputType.DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                InputAssortment.InputType.NUMBER -> InputType.TYPE_CLASS_NUMBER
            }
            field.filters = if (input.maxLength > 0) arrayOf(InputFilter.LengthFilter(input.maxLength)) else arrayOf()
            // Rebinding the row that is being typed in keeps its text and cursor.
            if (field.text.toString() != input.value) field.setText(input.value)
            layout.error = if (input.isInvalidValue) input.errorMessage else null
            key = input.key
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val key = key ?: return
            val value = s.toString()
            onInputChanged(key, value)
            field.removeCallbacks(debounced)
            debounced = Runnable { onDebouncedInputChanged(key, value) }
            field.postDelayed(debounced, DEBOUNCE_MILLIS)
        }
    }

    /** The payload of a row that is rebound only to show its error. */
    object NoOpCallback

    private companion object {
        const val DEBOUNCE_MILLIS = 500L
    }
}
