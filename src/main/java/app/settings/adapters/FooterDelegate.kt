/*
 * Supplies the footer row for a list of UserSetting items. It claims the position one past the
 * last item and inflates a footer cell. The version text and the hidden debug text are set once,
 * when the holder is created, so binding has nothing left to do.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.R.id as ViewIds
import gr.vallarel.ui.settings.model.UserSetting
import gr.vallarel.utils.VallarelPreferences

class FooterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val appPreferences: VallarelPreferences
) : AdapterDelegate<UserSetting>(context, inflater, null, null) {

    // The footer is the row right after the last setting
    override fun isForViewType(items: List<UserSetting>, position: Int) =
        position == items.size

    /**
     * Every footer view is filled in FooterHolder's init, so a recycled footer holder needs
     * nothing rebound.
     */
    override fun onBindViewHolder(
        items: List<UserSetting>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Nothing to do here
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FooterHolder(
            inflater.inflate(
                R.layout.cell_user_settings_footer,
                parent,
                false
            ), appPreferences
        )

    class FooterHolder(
        itemView: View,
        appPreferences: VallarelPreferences
    ) : RecyclerView.ViewHolder(itemView) {

        private var appVersionView: TextView = bindView(ViewIds.app_version)
        private var debugTextView: TextView = bindView(ViewIds.debug_text)

        init {
            // The version string is built from a format resource with two fixed arguments, so it
            // is the same on every bind and is set only once.
            appVersionView.text = appVersionView.context.getString(
                R.string.app_version,
                "7.0.3",
                759
            )
            // The debug text is hidden without any condition, so it never shows in this footer.
            debugTextView.visibility = View.GONE
        }
    }
}
