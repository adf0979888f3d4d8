/*
 * Shows consent tools, each paired with an opt-in flag, as rows with a title, a description and a
 * switch, and reports switch changes to a callback. The adapter keeps the pairs in the mutable
 * list it is given. submitList replaces that list's contents and redraws every row.
 * onBindViewHolder fills a row and rewires its switch, and onToolSwitchChanged maps a change back
 * to the tool at the holder's current position.
 */
package app.consent.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.consent.res.ConsentResources
import app.resources.ViewIds
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ellelia.common.domain.configuration.model.ConsentTool

/**
 * When toggleable is false, every row's switch is disabled, cannot be clicked and is shown
 * checked, whatever its stored flag.
 */
internal class ConsentToolAdapter(
    private val toggleable: Boolean,
    private val tools: MutableList<Pair<ConsentTool, Boolean>>,
    private val onChange: (ConsentTool, Boolean) -> Unit
) : RecyclerView.Adapter<ConsentToolAdapter.ToolViewHolder>() {

    inner class ToolViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val root = item
        val titleView: TextView = item.findViewById(ViewIds.title)
        val descriptionView: TextView = item.findViewById(ViewIds.description)
        val toolSwitch: SwitchMaterial = item.findViewById(ViewIds.toolSwitch)
    }

    private fun onToolSwitchChanged(holder: ToolViewHolder, source: CompoundButton, checked: Boolean) {
        // Reads the holder's current position at change time, because a recycled holder keeps the
        // listener from an earlier bind. Between a list change and the next layout it has none.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // Only the callback learns the new state: the pair in tools keeps its old flag until a new
        // list is submitted.
        onChange(tools[holder.bindingAdapterPosition].first, checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(ConsentResources.consent_tool_item_view, parent, false)
        return ToolViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val (tool, optIn) = tools[position]

        holder.titleView.text = tool.title
        holder.descriptionView.text = tool.description

        with (holder.toolSwitch) {
            isEnabled = toggleable
            isClickable = toggleable
            // The listener of an earlier bind must not take the new state for a user's change.
            setOnCheckedChangeListener(null)
            // For example, with toggleable false and optIn false the switch is still checked. With
            // toggleable true it shows optIn as stored.
            isChecked = !toggleable || optIn
            setOnCheckedChangeListener { source, checked ->
                onToolSwitchChanged(holder, source, checked)
            }
        }
    }

    fun submitList(newList: List<Pair<ConsentTool, Boolean>>) {
        tools.clear()
        tools.addAll(newList)
        // Every row is rebound, so each switch gets a fresh listener through onBindViewHolder.
        notifyDataSetChanged()
    }
}
