/*
 * Shows consent categories as a RecyclerView list, each row holding a title and a description, and
 * reports a tapped row's category through an optional callback. submitList replaces the whole
 * backing list and redraws every row. The view holder is inner, so its click handler reads that
 * same list at the row's current adapter position.
 */
package app.consent.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellelia.common.domain.configuration.model.ConsentCategory
import app.consent.res.ConsentResources
import app.resources.ViewIds

class ConsentCategoriesAdapter :
    RecyclerView.Adapter<ConsentCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Owned copy of the data. Rows index into it by position, so it must match getItemCount at
     * every bind.
     */
    private val categories: MutableList<ConsentCategory> = mutableListOf()
    /**
     * While null, taps on rows are ignored.
     */
    var onCategoryClick: ((category: ConsentCategory) -> Unit)? = null

    /**
     * Copies the entries, so later changes to newList do not reach the adapter. An empty list
     * clears all rows.
     */
    fun submitList(newList: List<ConsentCategory>) {
        categories.clear()
        categories.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                ConsentResources.consent_category_item_view,
                parent,
                false
            )
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {
        val category = categories[position]
        holder.titleView.text = category.title
        holder.descriptionView.text = category.description
    }


    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val rootView = item
        val titleView: TextView = item.findViewById(ViewIds.title)
        val descriptionView: TextView = item.findViewById(ViewIds.description)

        init {
            itemView.setOnClickListener {
                // Between a list change and the next layout the row has no position.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onCategoryClick?.invoke(categories[bindingAdapterPosition])
            }
        }
    }
}
