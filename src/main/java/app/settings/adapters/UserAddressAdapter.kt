/*
 * Renders each UserAddress as a card with name, street, city, region, zip, floor, phones and
 * label. The container and the delete icon both forward clicks to one listener. The five prefix
 * patterns are resolved once when the adapter is created, and each is passed to String.format with
 * one field. AddressViewHolder looks up its views once, and onBindViewHolder writes every one of
 * them on each bind, since a recycled holder still carries the previous address's text and
 * visibility. The floor, phone and mobile lines are hidden when empty through bindLine.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import java.util.Locale
import vallarel.sdk.data.rest.model.UserAddress

internal class UserAddressAdapter(
    context: Context?,
    inflater: LayoutInflater?,
    clickListener: View.OnClickListener?
) : AdapterDelegate<UserAddress>(context, inflater, clickListener, null) {

    /**
     * Each pattern takes the field as its single format argument; a blank region, zip, floor,
     * phone or mobile never reaches String.format.
     */
    private val regionPrefix = this.getString2(R.string.user_settings_addresses_region_prefix)
    private val zipPrefix = this.getString2(R.string.user_settings_addresses_zip_prefix)
    private val floorPrefix = this.getString2(R.string.user_settings_addresses_floor_prefix)
    private val phonePrefix = this.getString2(R.string.user_settings_addresses_phone_prefix)
    private val mobilePrefix = this.getString2(R.string.user_settings_addresses_mobile_prefix)

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = this.inflater.inflate(R.layout.cell_user_account_address, parent, false)
        return AddressViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(
        items: MutableList<UserAddress>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as AddressViewHolder
        val userAddress = items[position]

        // Both tags carry the same address, so the shared listener can tell which address was
        // tapped or deleted, whichever view fired.
        viewHolder.container.tag = userAddress
        viewHolder.deleteImage.tag = userAddress

        // Set on every bind, and nothing in this code hides it.
        viewHolder.addressesGroup.visibility = View.VISIBLE
        viewHolder.firstName.text = userAddress.firstName
        viewHolder.lastName.text = userAddress.lastName
        viewHolder.street.text = userAddress.streetName
        viewHolder.streetNumber.text = userAddress.streetNumber
        viewHolder.city.text = userAddress.city

        // An empty region clears this view's text. Unlike bindLine, this branch never
        // changes visibility; the same applies to zip below.
        if (userAddress.region.isNotEmpty()) {
            viewHolder.county.text =
                String.format(Locale.getDefault(), regionPrefix, userAddress.region)
        } else {
            viewHolder.county.text = ""
        }

        if (userAddress.zip.isNotEmpty()) {
            viewHolder.zip.text =
                String.format(Locale.getDefault(), zipPrefix, userAddress.zip)
        } else {
            viewHolder.zip.text = ""
        }

        // The floor line uses floorName, so an address with no floor name loses the whole floor
        // line.
        viewHolder.bindLine(viewHolder.floor, userAddress.floorName, floorPrefix)
        viewHolder.bindLine(viewHolder.phone, userAddress.phone, phonePrefix)
        viewHolder.bindLine(viewHolder.mobile, userAddress.mobile, mobilePrefix)
        viewHolder.label.text = userAddress.label
    }

    class AddressViewHolder(view: View, onClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {

        /**
         * Each lookup throws NullPointerException while the holder is being built if the layout
         * lacks that id.
         */
        val deleteImage: ImageView = itemView.findViewById<ImageView>(R.id.delete_imageview)!!
        val container: CardView = itemView.findViewById<CardView>(R.id.user_address_container)!!
        val label: TextView = itemView.findViewById<TextView>(R.id.user_address_label)!!
        val firstName: TextView = itemView.findViewById<TextView>(R.id.user_address_first_name)!!
        val lastName: TextView = itemView.findViewById<TextView>(R.id.user_address_last_name)!!
        val street: TextView = itemView.findViewById<TextView>(R.id.user_address_street)!!
        val streetNumber: TextView = itemView.findViewById<TextView>(R.id.user_address_street_number)!!
        val city: TextView = itemView.findViewById<TextView>(R.id.user_address_city)!!
        val zip: TextView = itemView.findViewById<TextView>(R.id.user_address_zip)!!
        val county: TextView = itemView.findViewById<TextView>(R.id.user_address_county)!!
        val floor: TextView = itemView.findViewById<TextView>(R.id.user_address_floor)!!
        val phone: TextView = itemView.findViewById<TextView>(R.id.user_address_phone)!!
        val mobile: TextView = itemView.findViewById<TextView>(R.id.user_address_mobile)!!
        val addressesGroup: Group = itemView.findViewById<Group>(R.id.user_addresses_group)!!

        init {
            // Both views share one wrapper that forwards the clicked view, so the listener
            // receives either the container or the delete icon itself.
            val listener = View.OnClickListener { view -> onClickListener.onClick(view) }
            container.setOnClickListener(listener)
            deleteImage.setOnClickListener(listener)
        }

        // Shows the formatted text, or hides the view when there is no text.
        fun bindLine(txtView: TextView, text: String?, format: String) {
            // When text is non-empty, apply returns the view and the elvis branch is skipped;
            // otherwise the first takeIf yields null and the second hides the view. For example, a
            // null mobile sets the mobile line to GONE, and a later bind with a number makes it
            // VISIBLE again before writing the formatted text.
            txtView.takeIf { !text.isNullOrEmpty() }?.apply {
                visibility = View.VISIBLE
                this.text = String.format(Locale.getDefault(), format, text)
            } ?: txtView.takeIf { text.isNullOrEmpty() }?.apply {
                visibility = View.GONE
            }
        }
    }
}
