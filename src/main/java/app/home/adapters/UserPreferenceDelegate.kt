/*
 * Shows a user preference row as a ComposeView whose content is set once when the holder is
 * created and then driven by a state value. Binding writes the new preference into that state,
 * which recomposes the row instead of rebuilding the view. When a payload is present, the first
 * one is taken as the preference to show in place of the list item. Clicks tag the view with the
 * preference's action and pass it to the shared listener.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.domain.entities.section.item.UserPreference
import theme.setThemedContent
import ui.home.composables.UiContentSectionPreferenceItem
import android.content.Context

internal class UserPreferenceDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UserPreference>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return UserPreferenceViewHolder(clickListener, composeView)
    }

    override fun onBindViewHolder(items: List<UserPreference>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // A non-empty payload list is read only at index 0 and cast to UserPreference, so a
        // payload of another type throws ClassCastException.
        val preference: UserPreference = if (payloads.isNotEmpty()) payloads[0] as UserPreference else items[position]
        (holder as UserPreferenceViewHolder).bindPreference(preference)
    }

    private class UserPreferenceViewHolder(
        private val onClickListener: View.OnClickListener,
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Starts as null, so the content draws nothing until the first bind.
         */
        private val preferenceState: MutableState<UserPreference?> = mutableStateOf(null)

        private var preference: UserPreference? by preferenceState

        init {
            composeView.setThemedContent {
                PreferenceContent()
            }
        }

        @Composable
        private fun PreferenceContent() {
            val preference = preference ?: return

            // Keyed on the holder and the preference, so a rebind with a different preference
            // yields a new lambda that captures it.
            val onPreferenceClick = remember(this, preference) {
                {
                    onPreferenceClick(preference)
                }
            }

            UiContentSectionPreferenceItem(
                userPreference = preference,
                onClick = onPreferenceClick
            )
        }

        private fun onPreferenceClick(preference: UserPreference) {
            // The tag is set before the call so the listener can read the action from the view it
            // receives.
            composeView.tag = preference.action
            onClickListener.onClick(composeView)
        }

        fun bindPreference(preference: UserPreference) {
            this.preference = preference
        }
    }
}
