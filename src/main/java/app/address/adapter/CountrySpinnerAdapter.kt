/*
 * Spinner adapter that shows a list of SupportedCountryInfo by label. The closed spinner and its
 * drop-down use one shared bind, each with its own platform layout.
 */
package app.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo

/**
 * The address picker's country spinner: one row per country, showing its label; the item is the
 * country itself.
 */
class CountrySpinnerAdapter(context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private var countries: List<SupportedCountryInfo> = emptyList()

    /**
     * This only replaces the list. The spinner's views refresh when the caller next tells them to.
     */
    fun setCountries(countries: List<SupportedCountryInfo>) {
        this.countries = countries
    }

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): SupportedCountryInfo = countries[position]

    /**
     * The position serves as the id, so ids shift whenever the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A recycled convertView is reused as it is. The cast in bind relies on both platform layouts
     * having a TextView as their root.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(convertView ?: inflater.inflate(android.R.layout.simple_spinner_item, parent, false), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false), position)

    private fun bind(view: View, position: Int): View {
        (view as TextView).text = getItem(position).label
        return view
    }
}
