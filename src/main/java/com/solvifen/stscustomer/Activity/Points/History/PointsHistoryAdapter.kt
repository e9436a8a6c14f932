/*
 * Renders PointsHistory records as RecyclerView rows using a view-binding layout, showing ticket
 * number, point total with a singular or plural label, an optional date, customer name and a
 * multi-line breakdown of history entries. Tapping a row passes its record to
 * Listener.onSelectItem, and binding the final position calls onListReachMax. Both getItemCount
 * and onBindViewHolder read the public data list directly, so a caller who changes or replaces it
 * must notify the adapter.
 */
package com.solvifen.stscustomer.Activity.Points.History

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ItemPointsHistoryBinding
import com.solvifen.stscustomer.model.PointsHistory
import com.solvifen.stscustomer.utils.Tools

class PointsHistoryAdapter(val context: Context, list: ArrayList<PointsHistory>, val listener: Listener): RecyclerView.Adapter<PointsHistoryAdapter.ViewHolder>() {
    var data: ArrayList<PointsHistory> = list

    class ViewHolder(val view: ItemPointsHistoryBinding): RecyclerView.ViewHolder(view.root)
    interface Listener {
        fun onSelectItem(data: PointsHistory)
        fun onListReachMax()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemPointsHistoryBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val stringBuilder = StringBuilder()

        holder.view.number.text = item.ticketNumber
        holder.view.totalValue.text = item.point.toString()
        // Only values above 1 take the plural label, so 0, 1 and negative totals all show the
        // singular label.
        holder.view.totalTitle.text = Tools.getString(context, if (item.point > 1) R.string.points_history_point_plural else R.string.points_history_point_singular)

        // Both branches set the date visibility because a recycled holder keeps whatever
        // visibility its previous row left. A null or empty createAt hides the date.
        item.createAt?.let {
            if (it.isNotEmpty()) {
                holder.view.date.visibility = View.VISIBLE
                holder.view.date.text = it;
            } else {
                holder.view.date.visibility = View.GONE
            }
        } ?: run {
            holder.view.date.visibility = View.GONE
        }

        holder.view.name.text = item.customerName
        item.histories?.let {
            it.forEach { history ->
                if (history.point > 0) {
                    // Fills the template's "[x]" placeholder with the entry's points and "[y]"
                    // with its name, so an entry with 5 points gets "5" in place of "[x]".
                    val string = Tools.getString(context, R.string.points_history_info).replace("[x]", history.point.toString()).replace("[y]", history.name)
                    // A separator goes before each kept entry after the first.
                    if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
                    stringBuilder.append(string)
                }
            }
        }

        // This is set even when empty, so a recycled row never keeps the previous row's breakdown.
        holder.view.list.text = stringBuilder.toString()

        holder.view.layout.setOnClickListener {
            this.listener.onSelectItem(item)
        }

        // Last item bound: let the listener load more
        if (position >= data.size - 1) {
            this.listener.onListReachMax()
        }
    }

    override fun getItemCount() = data.size
}
