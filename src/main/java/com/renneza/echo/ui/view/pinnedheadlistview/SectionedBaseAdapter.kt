package com.renneza.echo.ui.view.pinnedheadlistview

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 分组列表适配器：把各组展平成一行组头加该组的条目，组头在前。
 * Positions are worked out on every call, so changes to the subclass's data show after
 * notifyDataSetChanged without any cached counts.
 */
abstract class SectionedBaseAdapter : BaseAdapter() {

    abstract fun getItem(section: Int, position: Int): Any?

    abstract fun getItemId(section: Int, position: Int): Long

    abstract fun getSectionCount(): Int

    abstract fun getCountForSection(section: Int): Int

    abstract fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup?): View

    abstract fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup?): View

    final override fun getCount(): Int {
        var count = 0
        for (section in 0 until getSectionCount()) {
            count += 1 + getCountForSection(section)
        }
        return count
    }

    /**
     * A header row has no item, so it gives null.
     */
    final override fun getItem(position: Int): Any? {
        val section = getSectionForPosition(position)
        val index = getPositionInSection(position)
        return if (index < 0) null else getItem(section, index)
    }

    final override fun getItemId(position: Int): Long {
        val section = getSectionForPosition(position)
        val index = getPositionInSection(position)
        return if (index < 0) 0 else getItemId(section, index)
    }

    final override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val section = getSectionForPosition(position)
        val index = getPositionInSection(position)
        return if (index < 0) getSectionHeaderView(section, convertView, parent) else getItemView(section, index, convertView, parent)
    }

    /**
     * Headers and items are recycled apart, so each kind only gets back a view of its own kind.
     */
    final override fun getViewTypeCount(): Int {
        return 2
    }

    final override fun getItemViewType(position: Int): Int {
        return if (isSectionHeader(position)) 0 else 1
    }

    fun isSectionHeader(position: Int): Boolean {
        return getPositionInSection(position) < 0
    }

    /**
     * The section the row belongs to, its header row included.
     */
    fun getSectionForPosition(position: Int): Int {
        var start = 0
        for (section in 0 until getSectionCount()) {
            val end = start + 1 + getCountForSection(section)
            if (position < end) {
                return section
            }
            start = end
        }
        return getSectionCount() - 1
    }

    /**
     * The row's index within its section, or -1 for the section's header row.
     */
    private fun getPositionInSection(position: Int): Int {
        var start = 0
        for (section in 0 until getSectionCount()) {
            val end = start + 1 + getCountForSection(section)
            if (position < end) {
                return position - start - 1
            }
            start = end
        }
        return -1
    }
}
