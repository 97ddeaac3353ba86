/*
 * Shows a bottom sheet with a title, a list of HTML-formatted strings and an optional link that
 * runs a callback supplied by the caller. newInstance puts the title and list into the fragment
 * arguments and keeps the callback in a field. onCreateView inflates the layout, and onViewCreated
 * then binds the views from those arguments. When the dialog is shown it is forced fully expanded,
 * and dismissing it drops the callback.
 */
package ecommerce.delegates

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.fragment.buildBundle
import app.ui.decoration.DividerDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R

class DelaysListBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set only by newInstance and never put into the arguments, so a fragment the system recreates
     * has no handler and hides the link. Cleared in onDismiss.
     */
    private var navigationHandler: (() -> Unit)? = null

    /**
     * Runs from the show listener, after the sheet is on screen. Skipping the collapsed state
     * means that a drag down from expanded hides the sheet rather than stopping part way.
     */
    private fun applyBottomSheetBehavior(dialog: Dialog, di: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
        // onCreateDialog.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.behavior
        bottomSheet.skipCollapsed = true
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Null arguments or missing keys leave the title empty and give the list no adapter.
     */
    private fun bindViews(view: View) {
        val titleView = ViewCompat.requireViewById<TextView>(view, R.id.bottom_sheet_header_with_drag_title)
        val linkView = ViewCompat.requireViewById<TextView>(view, R.id.bottom_sheet_link)
        val contentList = ViewCompat.requireViewById<RecyclerView>(view, R.id.bottom_sheet_content_list)

        //setup header
        titleView.text = arguments?.getString(ARG_TITLE)

        //setup list
        val list = arguments?.getStringArrayList(ARG_LIST_DATA)
        setupList(contentList, list)

        //setup link
        if (navigationHandler != null) {
            linkView.visibility = View.VISIBLE
            linkView.setOnClickListener(this)
        } else {
            linkView.visibility = View.GONE
        }

    }

    /**
     * With null data no adapter or divider is attached, so the list stays empty. It runs once per
     * created view, so only one divider decoration is added to each list.
     */
    private fun setupList(recyclerView: RecyclerView, data: List<String>?) {
        if (data != null) {
            recyclerView.adapter = DelaysAdapter(requireContext(), data)
            recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        }
    }

    override fun getTheme() = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onClick(v: View?) {
        // The root view is also routed here, so the id check lets only the link act.
        if (v?.id == R.id.bottom_sheet_link && navigationHandler != null) {
            navigationHandler?.invoke()
            // Dismissing after the callback also triggers onDismiss, which clears the handler.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The behavior is changed on show, once the sheet view exists.
        d.setOnShowListener { applyBottomSheetBehavior(d, it) }
        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.delays_list_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The fragment stops holding the caller's lambda after the sheet closes.
        navigationHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Clicks on the root reach onClick, which ignores every id except the link's.
        view.setOnClickListener(this)
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_LIST_DATA = "arg_list_data"

        /**
         * Any argument may be null. A null title or list is stored as null, and a null callback
         * hides the link.
         */
        fun newInstance(title: String?, data: List<String>?, navigationHandler: (() -> Unit)?): DelaysListBottomSheet {
            val sheet = DelaysListBottomSheet()
            sheet.arguments = buildBundle { bundle ->
                bundle.putString(ARG_TITLE, title)
                // The list is copied into an ArrayList, and a null list is stored as null.
                bundle.putStringArrayList(ARG_LIST_DATA, data?.let { ArrayList(it) })
            }
            sheet.navigationHandler = navigationHandler
            return sheet
        }
    }

    class DelaysAdapter(private val context: Context, private val items: List<String>) : RecyclerView.Adapter<DelaysAdapter.TextViewHolder>() {

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Each item is parsed as HTML, so markup in the strings is shown as formatting; for
            // example "<b>2 days</b>" appears in bold.
            holder.textView.text = Html.fromHtml(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.cell_list_bottom_sheet, parent, false)
            return TextViewHolder(view)
        }

        override fun getItemCount() = items.size

        class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = ViewCompat.requireViewById(itemView, R.id.list_bottom_sheet_item_text)
        }
    }

}
