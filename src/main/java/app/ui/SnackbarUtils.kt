/*
 * Helpers for snackbars. Most build them through SnackbarWrapper chains that apply the error text
 * style with either the error background or the theme's accent color. showSnackbarWithAction
 * instead builds a Material Snackbar directly, hides its own text and inserts a custom inflated
 * layout in its place.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.google.android.material.snackbar.Snackbar
import com.niobiumlabs.android.apps.vallarel.R
import ui.pagination.SnackbarWrapper

object SnackbarUtils {
	@JvmStatic
	fun resolveThemeAttribute(context: Context, @AttrRes attributeId: Int, resolveRefs: Boolean): Int {
		val typedValue = TypedValue()
		// The Boolean result of resolveAttribute is ignored, so a missing attribute returns the
		// untouched data field of a fresh TypedValue, which is 0.
		context.theme.resolveAttribute(attributeId, typedValue, resolveRefs)
		return typedValue.data
	}
	
	@SuppressLint("RestrictedApi")
	private fun hideSnackbarText(snackbarLayout: Snackbar.SnackbarLayout) {
		// The non-null assertion throws if the snackbar layout lacks this text view.
		val textView: TextView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)!!
		textView.visibility = View.INVISIBLE
	}
	
	@JvmStatic
	fun showSnackbarWithResId(view: View, @StringRes stringResId: Int) {
		showSnackbar(view, view.resources.getString(stringResId))
	}
	
	@JvmStatic
	fun showSnackbar(view: View, message: String) {
		SnackbarWrapper.makeWithText(view, message)
			.setErrorBackground()
			.setErrorTextStyle()
			.hideAction()
			.dismiss()
	}

	/**
	 * Long {@link Snackbar} that shows the given layout with the HTML text in place of its own text.
	 * The whole bar is clickable.
	 */
	@SuppressLint("RestrictedApi")
	@JvmStatic
	fun showSnackbarWithAction(
		view: View,
		text: String?,
		@LayoutRes layoutId: Int,
		@IdRes textViewResource: Int,
		action: View.OnClickListener?
	) {
		val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
		val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
		// INVISIBLE keeps the built-in text view's space in the layout while the custom layout is
		// shown.
		hideSnackbarText(snackbarLayout)

		// With a null parent, the layout params of the XML root are not applied.
		val inflatedLayout = LayoutInflater.from(view.context).inflate(layoutId, null)
		val textView = inflatedLayout.findViewById<TextView>(textViewResource)!!
		// A null text throws NullPointerException here.
		textView.text = HtmlCompat.fromHtml(text!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
		snackbarLayout.setPadding(0, 0, 0, 0)
		// Index 0 puts the custom layout before the existing children; padding is cleared first so
		// it is not inset.
		snackbarLayout.addView(inflatedLayout, 0)
		snackbarLayout.setOnClickListener(action)
		snackbar.show()
	}

	/**
	 * {@link Snackbar} with accent background and the error text style.
	 */
	fun showAccentSnackbarWithResId(view: View, @StringRes stringResId: Int) {
		SnackbarWrapper.makeWithResource(view, stringResId)
			.setErrorTextStyle()
			.setBackgroundAttr(android.R.attr.colorAccent)
			.dismiss()
	}

	fun showAccentSnackbar(view: View, message: String?) {
		SnackbarWrapper.makeWithText(view, message)
			.setErrorTextStyle()
			.setBackgroundAttr(android.R.attr.colorAccent)
			.dismiss()
	}
}
