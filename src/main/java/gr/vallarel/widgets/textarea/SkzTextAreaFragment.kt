/*
 * Shows the editable text area inside SkzTextAreaActivity and leaves the display rules to
 * SkzTextAreaPresenter. onViewCreated takes the configuration from saved state if present,
 * otherwise from the arguments, otherwise the default. It keeps the title, hint, text and limit in
 * fields, asks the presenter to show them, and then routes each edit back to the presenter to
 * refresh the counter. The presenter answers through the SkzTextAreaView methods, which write into
 * the binding, and the activity reads the final text through getText.
 */
package gr.vallarel.widgets.textarea

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.TextAreaBinding
import app.view.ktx.showKeyboardOnFocus
import mvp.MvpFragment
import vallarel.sdk.router.SkzTextAreaConfiguration
import app.fragment.viewBinding

class SkzTextAreaFragment : MvpFragment<SkzTextAreaView, SkzTextAreaPresenter>(), SkzTextAreaView {

    companion object {}

    /**
     * These fields are copies of the configuration, kept so onSaveInstanceState can rebuild it.
     * text is set only from the configuration in onViewCreated.
     */
    private var title: String = ""
    private var hint: String = ""
    private var text: String = ""
    /**
     * -1 means no limit, matching the presenter's checks.
     */
    private var charactersLimit: Int = -1
    private val binding by viewBinding(TextAreaBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_skz_text_area, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "text.area.configuration",
            SkzTextAreaConfiguration(
                title = title,
                hint = hint,
                initialText = text,
                charactersLimit = charactersLimit
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over arguments, so after recreation the values written in
        // onSaveInstanceState are used.
        val config = (savedInstanceState ?: arguments)?.let {
            BundleCompat.getParcelable(
                it,
                "text.area.configuration",
                SkzTextAreaConfiguration::class.java
            )
        } ?: SkzTextAreaConfiguration.default

        title = config.title
        hint = config.hint
        text = config.initialText
        charactersLimit = config.charactersLimit
        // This runs before the watcher is added, so the presenter's setText does not reach
        // updateCounter through the watcher. showInitialState refreshes the counter itself.
        presenter.showInitialState(title, hint, text, charactersLimit)

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including ones cut short by the length filter. The
                // counter therefore shows the limit minus the current length, never below 0.
                presenter.updateCounter(
                    text = s.toString(),
                    charactersLimit = charactersLimit
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        focusInput()
    }

    private fun focusInput() {
        when {
            // The keyboard is only requested when requestFocus actually grants focus.
            binding.input.requestFocus() -> {
                binding.input.showKeyboardOnFocus(300)
            }
        }
    }

    override fun createPresenter(): SkzTextAreaPresenter = SkzTextAreaPresenter()

    override fun hideCounter() {
        // INVISIBLE rather than GONE keeps the counter's space in the layout.
        binding.remainingCharacters.visibility = View.INVISIBLE
    }

    override fun showCounter(number: Int) {
        binding.remainingCharacters.visibility = View.VISIBLE
        binding.remainingCharacters.text = number.toString()
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setHint(hint: String) {
        binding.input.hint = hint
    }

    override fun setText(text: String) {
        binding.input.setText(text)
    }

    override fun setCharactersLimit(limit: Int) {
        // Replaces any filters on the input with a single LengthFilter, so typed and pasted text
        // both stop at limit characters.
        binding.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limit))
    }

    /**
     * Reads the live input, so the activity gets what is on screen at save time rather than the
     * stored text field.
     */
    fun getText(): String = binding.input.text.toString()
}
