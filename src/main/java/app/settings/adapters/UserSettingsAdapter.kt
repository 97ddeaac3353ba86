/*
 * Builds the user settings list from UserSetting items. It registers delegates for attribute,
 * spinner, choice and action rows, adds a footer delegate when hasFooter is true, and then loads
 * the initial data. getItemCount adds one row for the footer, which is the position FooterDelegate
 * claims (position == items.size).
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.settings.model.UserSetting
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.SpinnerTouchListener

class UserSettingsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    appPreferences: VallarelPreferences,
    initialData: List<UserSetting>,
    onClickListener: View.OnClickListener,
    private val spinnerItemClickListener: SpinnerTouchListener,
    private val hasFooter: Boolean
) : SectionedItemAdapter<UserSetting>(context, layoutInflater, onClickListener) {

    init {
        delegates.addDelegate(UserAttributeAdapter(context, layoutInflater))
        delegates.addDelegate(
            UserSpinnerSettingAdapter(
                context,
                layoutInflater,
                spinnerItemClickListener
            )
        )
        delegates.addDelegate(UserChoiceSettingAdapter(context, layoutInflater, onClickListener))
        delegates.addDelegate(UserActionSettingAdapter(context, layoutInflater, onClickListener))

        // The footer delegate and the extra count both depend on the same flag, so the extra
        // position has a delegate exactly when it exists.
        if (hasFooter) {
            delegates.addDelegate(FooterDelegate(context, layoutInflater, appPreferences))
        }

        // Items are set only after every delegate is registered.
        setItems(initialData)
    }

    // The footer occupies one extra row after the settings
    override fun getItemCount(): Int {
        // For example, 5 settings with a footer give 6 rows, and position 5 is the footer; without
        // a footer the count stays 5.
        return super.getItemCount() + if (hasFooter) 1 else 0
    }
}
