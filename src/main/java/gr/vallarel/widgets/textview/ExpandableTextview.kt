package gr.vallarel.widgets.textview

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.niobiumlabs.android.apps.vallarel.R.styleable as Styleable

/**
 * A [TextView] implementation that can display a spannable view on top of the TextView capturing click events
 * that triggers the expansion of the text.
 *
 * Note: Only works if invoking [ExpandableTextview.setText] to set the text of the widget.
 *
 * Xml attributes:
 *  - collapsible: A Boolean attribute
 *  - maxCharacters: An Integer attribute
 */
class ExpandableTextview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  fun interface OnStateChangeListener {
    fun onStateChanged(oldState: State, newState: State)
  }

  enum class State {
    EXPANDED, COLLAPSED
  }

  companion object {
    const val MAX_LINES = 8
    private val DEFAULT_STATE = State.COLLAPSED
  }

  private var state: State = DEFAULT_STATE
  /**
   * Read only when the text handler is created in init, so changing it afterwards does not move
   * the cut point.
   */
  private var maxCharacters: Int = 500
  private var originalText: CharSequence? = null
  private lateinit var textHandler: TextHandler
  private var onStateChangeListener: OnStateChangeListener? = null
  private var collapsible: Boolean = false

  /**
   * readAttributes must run before initTextHandler, because the handler copies maxCharacters when
   * it is constructed.
   */
  init {
    readAttributes(attrs)
    initTextHandler()
    setupClickListener()
  }

  fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
    this.onStateChangeListener = onStateChangeListener
  }

  override fun setText(text: CharSequence?, type: BufferType?) {
    // Keeps the full text so every toggle rebuilds from it; the displayed text may be truncated.
    originalText = text
    super.setText(buildText(text), type)
  }

  private fun toggleState() {
    val oldState = state
    state = textHandler.nextState(state, collapsible)
    // Called on every click, even when the state stays EXPANDED because collapsible is false.
    onStateChangeListener?.onStateChanged(oldState, state)
    setText(originalText, null)
  }

  private fun initTextHandler() {
    textHandler = TextHandler(context, maxCharacters)
  }

  private fun setupClickListener() {
    setOnClickListener { toggleState() }
  }

  private fun buildText(text: CharSequence?): Spannable? {
    // The super constructor may set text before the handler exists.
    return if (::textHandler.isInitialized) {
      textHandler.buildText(text, state)
    } else {
      text?.let { SpannableString.valueOf(it) }
    }
  }

  private fun readAttributes(attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, Styleable.ExpandableTextview, 0, 0).also {
      this.maxCharacters = it.getInt(Styleable.ExpandableTextview_maxCharacters, 500)
      this.collapsible = it.getBoolean(Styleable.ExpandableTextview_collapsible, false)
    }.recycle()
  }
}
