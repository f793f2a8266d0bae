/*
 * Shows a list of Data items by name. A tap on a row hands the tapped item, together with the type
 * string given at construction, to the FilterCellClickListener, so a single listener can tell
 * which kind of filter list the choice came from.
 */
package com.example.studgasurasp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.studgasurasp.R
import com.example.studgasurasp.apiRasp.Data
import com.example.studgasurasp.interfaces.FilterCellClickListener

class filterRecyclerAdapter(
    val context: Context,
    val list: List<Data>,
    private val filterCellClickListener: FilterCellClickListener,
    val type: String
) :  RecyclerView.Adapter<filterRecyclerAdapter.ViewHolder>(){

    val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val tvContent : TextView = view.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.filter_recycleritem, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvContent.text = list[position].name
        // The item is fetched at bind time and captured, so the click reports the item this row
        // was bound to.
        val prop = list[position]
        holder.itemView.setOnClickListener {
            filterCellClickListener.filterCellClickListener(prop, type)
        }
    }

}
