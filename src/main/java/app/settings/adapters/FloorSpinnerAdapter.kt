/*
 * Supplies floor choices to an Android spinner. setFloors converts a list of RestFloor into Floor
 * entries held by the adapter. Both the closed spinner view and each dropdown row show a Floor's
 * name and keep its value as the view tag. indexOfId maps a stored floor value back to a position
 * so a caller can preselect it.
 */
package app.settings.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.data.rest.model.toFloors
import vallarel.sdk.data.rest.model.RestFloor
import vallarel.sdk.domain.entities.address.Floor

internal class FloorSpinnerAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var floors = emptyList<Floor>()

    /**
     * Returns 0 for null, so a missing value selects the first row; a value that matches no floor
     * returns -1.
     */
    fun indexOfId(value: String?): Int {
        if (value == null) {
            return 0
        }
        return floors.indexOfFirst { it.value == value }
    }

    override fun getItem(position: Int): Floor {
        return floors[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only swaps the list; no change notification is sent from here.
     */
    fun setFloors(restFloorList: List<RestFloor>) {
        this.floors = restFloorList.toFloors()
    }

    override fun getCount(): Int {
        return floors.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val dropDownView = inflater.inflate(
            R.layout.cell_address_selection_spinner_dropdown_view,
            parent,
            false
        ) as TextView
        val floor = floors[position]
        dropDownView.text = floor.name
        dropDownView.tag = floor.value
        return dropDownView
    }

    /**
     * Uses a different layout from getDropDownView and inflates a new view on each call instead of
     * reusing v.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        val dropDownView = inflater.inflate(
            R.layout.cell_address_spinner_dropdown_view,
            parent,
            false
        ) as TextView
        val floor = floors[position]
        dropDownView.text = floor.name
        dropDownView.tag = floor.value

        return dropDownView
    }
}
