/*
 * Shows a list of name and drawable-id pairs as single text rows and reports taps by position to
 * one optional listener. setData swaps the whole list and redraws every row. The caller maps the
 * reported position back into its own list.
 */
package lib.app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// Keeps the very list it is handed: LineActivity sorts that list and reads it back by position.
class LineAdapter(private val context: Context, private var pairs: List<Pair<String, Int>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setData(list: List<Pair<String, Int>>) {
        pairs = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    // A row is the pair's name with its flag before it
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        // 32 pixels between the flag and the text.
        row.compoundDrawablePadding = 32
        val holder = object : RecyclerView.ViewHolder(row) {}
        // The position is read when the row is tapped, not when it was bound, so a reused row
        // reports where it is now. It is RecyclerView.NO_POSITION (-1) while the row is being
        // removed, and the listener gets that too.
        row.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        row.text = pairs[position].first
        // The pair's Int is a drawable resource id shown left of the text; 0 in the other three
        // slots means no drawable there.
        row.setCompoundDrawablesWithIntrinsicBounds(pairs[position].second, 0, 0, 0)
    }

    override fun getItemCount() = pairs.size
}
