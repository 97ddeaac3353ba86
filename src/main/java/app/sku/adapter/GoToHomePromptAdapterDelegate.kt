/*
 * Displays a fixed prompt row for GoToHomePrompt entries in a SKU list, inflated from
 * SkuPromptBinding. Binding never reads the list item. Each bind rebuilds the subtitle, whose last
 * part is bold, and puts a fresh GoToHome value in the tags of the row and its button. Both views
 * report taps to the listener given to the delegate.
 */
package app.sku.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import app.ui.binding.SkuPromptBinding
import gr.vallarel.ui.sku.vertical.adapter.presentation.GoToHomePrompt
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.router.GoToHome

class GoToHomePromptAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SkuPromptBinding.inflate(inflater, parent, false)
        return GoToHomePromptViewHolder(binding)
    }

    /**
     * There is no bounds check, so an out-of-range position throws.
     */
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean = items[position] is GoToHomePrompt

    override fun onBindViewHolder(
        data: List<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        (viewHolder as GoToHomePromptViewHolder).bindPrompt()
    }

    inner class GoToHomePromptViewHolder(
        private val binding: SkuPromptBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindPrompt() {
            // The text is the subtitle, then a space, then the bold part; StyleSpan is applied
            // only to the appended bold string. For example, "Browse" + " " + "more" gives bold
            // only on "more".
            binding.promptSubtitle.text = SpannableStringBuilder(getString2(R.string.sku_prompt_go_to_home_subtitle))
                .append(" ")
                .append(
                    getString2(R.string.sku_prompt_go_to_home_subtitle_bold_part),
                    StyleSpan(Typeface.BOLD),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

            // Each view gets its own new GoToHome instance on every bind, so a tap on either view
            // carries a GoToHome value in its tag.
            binding.promptButton.tag = GoToHome()
            binding.root.tag = GoToHome()

            // The same listener is attached to the root and to the button, so tapping anywhere on
            // the row acts like tapping the button.
            binding.root.setOnClickListener(clickListener)
            binding.promptButton.setOnClickListener(clickListener)
        }
    }
}
