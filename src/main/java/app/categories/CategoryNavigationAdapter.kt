/*
 * Shows Category items as list rows. A row layout is inflated only when no view is recycled, and
 * its child views are cached in a ViewHolder kept in the view's tag.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.resources.Layouts
import app.resources.ViewIds
import com.ellelia.categories.Category

/**
 * getView inflates its own layout, so this adapter's rows never use the -1 resource id given to
 * ArrayAdapter.
 */
class CategoryNavigationAdapter(context: Context) : ArrayAdapter<Category>(context, -1) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            v = inflater.inflate(Layouts.list_item_category_navigation, parent, false)

            val viewHolder = ViewHolder(v)
            v.tag = viewHolder
        } else {
            v = convertView
        }

        // Both branches leave a ViewHolder in the tag, because any recycled convertView was built
        // and tagged by this same method.
        val viewHolder = v.tag as ViewHolder
        viewHolder.bind(getItem(position))

        return v
    }

    inner class ViewHolder(view: View) {

        private val nameView: TextView by lazy { view.findViewById<TextView>(ViewIds.category_name) }

        private val itemContainer: ViewGroup by lazy {
            view.findViewById<ViewGroup>(ViewIds.item_container)
        }

        fun bind(item: Category?) {
            // A null item returns early and leaves whatever text a recycled view last showed.
            item ?: return
            itemContainer.contentDescription = item.name
            nameView.text = item.name
        }
    }
}
