/*
 * A CheckBoxPreference shown with a radio button layout, which tapping cannot uncheck. Both
 * constructors run init, so each instance uses that layout.
 */
package gr.vallarel.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import com.niobiumlabs.android.apps.vallarel.R

class SkzRadioButtonPreference : CheckBoxPreference {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    init {
        initLayout()
    }


    private fun initLayout() {
        layoutResource = R.layout.skz_base_radio_button
    }


    override fun onClick() {
        // A checked radio button stays checked when clicked again
        if (isChecked) return
        super.onClick()
    }
}
