/*
 * Shows a push notification row whose checkbox mirrors the section's enabled flag. The delegate
 * claims UiPushNotificationSection rows. The click listener given to the base class is attached to
 * the checkbox once, when the holder is created, and binding only sets the checked state.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationSectionBinding
import app.adapter.AdapterDelegate
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import gr.vallarel.ui.cart.presentation.UiPushNotificationSection

class PushNotificationSectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?
) : AdapterDelegate<UiOrderDetail>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationSectionBinding.inflate(inflater, parent, false)
        // clickListener is the listener passed to the base class and may be null, in which case
        // the checkbox gets no click handler.
        binding.notificationCheckbox.setOnClickListener(clickListener)

        return PushNotificationSectionViewHolder(binding)
    }

    override fun isForViewType(items: List<UiOrderDetail>, position: Int): Boolean {
        return (items[position] is UiPushNotificationSection)
    }

    override fun onBindViewHolder(
        items: List<UiOrderDetail>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val viewHolder = holder as PushNotificationSectionViewHolder
        val section = items[position] as UiPushNotificationSection

        // Setting isChecked on every bind clears any state left over from the recycled holder's
        // previous row.
        viewHolder.binding.notificationCheckbox.isChecked = section.enabled
    }

    private class PushNotificationSectionViewHolder(
        val binding: NotificationSectionBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
