package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The fallback row of a sections list: a section that no other delegate draws gets an empty row,
 * so an unknown section type shows nothing instead of failing the list. It claims no position of
 * its own.
 */
class SectionFooterAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) = Unit
}
