/*
 * Base view for putting Compose-drawn buttons into XML layouts. The init block reads text, the
 * start and end drawable resource ids, the enabled flag and the size from the VallarelButtonView
 * styleable. Each value is held in Compose snapshot state, so a subclass's composable content
 * recomposes whenever a property is later changed from code.
 */
package gr.vallarel.designsystem.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.niobiumlabs.android.apps.vallarel.R

abstract class ButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var text: CharSequence? by mutableStateOf(null)
    /**
     * A value of 0 means no drawable, which matches the default passed to getResourceId when the
     * attribute is absent.
     */
    var drawableStartRes by mutableIntStateOf(0)

    var drawableEndRes by mutableIntStateOf(0)
    /**
     * isEnabled and setEnabled read and write only this state, so an enabled change from code
     * triggers recomposition.
     */
    private var _enabled by mutableStateOf(true)
    override fun isEnabled(): Boolean = _enabled
    override fun setEnabled(enabled: Boolean) {
        _enabled = enabled
    }

    var buttonSize: ButtonSize by mutableStateOf(
        ButtonSize.MediumSize
    )


    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.VallarelButtonView
        ).apply {
            text=getText(R.styleable.VallarelButtonView_android_text)
            drawableStartRes = getResourceId(R.styleable.VallarelButtonView_android_drawableStart, 0)
            drawableEndRes =
                getResourceId(R.styleable.VallarelButtonView_android_drawableEnd, 0)
            _enabled = getBoolean(R.styleable.VallarelButtonView_android_enabled, true)
            // The size attribute maps 0 to small and 2 to large, while 1, an absent attribute or
            // any other value gives medium.
            buttonSize = when (getInt(R.styleable.VallarelButtonView_size, 1)) {
                0 -> ButtonSize.SmallSize
                2 -> ButtonSize.LargeSize
                else -> ButtonSize.MediumSize
            }
            // Recycling releases the TypedArray, so all reads have to happen before this call.
            recycle()
        }
    }

}
