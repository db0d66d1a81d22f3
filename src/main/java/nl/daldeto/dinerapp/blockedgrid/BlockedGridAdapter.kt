/*
 * Shows a list of grid items as cells for an adapter-backed view, and reuses inflated cells
 * through a holder kept in each cell root's tag. getView gets the item, creates or recovers the
 * holder, and then build sets the cell's title, text colour and background fill from the item's
 * booked and active flags.
 */
package nl.daldeto.dinerapp.blockedgrid

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.ItemTimeGridBinding

class BlockedGridAdapter(val context: Context, val items: ArrayList<BlockedGridDataItem>) : BaseAdapter() {

    override fun getCount() = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // If the item is not a BlockedGridDataItem, an empty View is returned instead of a bound
        // cell.
        val it = getItem(position) as? BlockedGridDataItem ?: return View(context)
        val viewHolder = if (convertView == null) {
            val layoutInflater = LayoutInflater.from(parent.context)
            ViewHolder(ItemTimeGridBinding.inflate(layoutInflater, parent, false)).also {
                // The holder is stored on the root so that a recycled convertView can give it back
                // in the else branch without inflating again.
                it.binding.root.tag = it
            }
        } else {
            // This assumes every convertView was made by this adapter and carries a ViewHolder
            // tag; any other view would throw here.
            convertView.tag as ViewHolder
        }

        viewHolder.build(it)

        return viewHolder.binding.root
    }

    inner class ViewHolder(var binding: ItemTimeGridBinding) {
        fun build(it: BlockedGridDataItem) {
            binding.timeGridTitle.text = it.title

            binding.timeGridTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    when {
                        it.isBooked -> R.color.white
                        else -> R.color.default_text_color
                    }
                )
            )

            // Booked takes priority over active: a booked item is gray whatever its active flag
            // is. Otherwise the fill is white when active and lightgray when not. The fill is
            // applied by casting the root background to GradientDrawable.
            val color = when {
                it.isBooked -> R.color.gray
                else -> if (it.active) R.color.white else R.color.lightgray
            }

            (binding.root.background as GradientDrawable).setColor(ContextCompat.getColor(context, color))
        }
    }

    data class BlockedGridDataItem(
        val title: String,
        val active: Boolean,
        val isBooked: Boolean
    ) {
        companion object {
            /**
             * Maps the activity's item into the adapter's item, using its subtitle as the cell
             * title.
             */
            fun ListNewBlockedGridActivity.BlockedGridItem.mapper(): BlockedGridDataItem {
                return BlockedGridDataItem(subtitle, active, isBooked)
            }
        }
    }
}
