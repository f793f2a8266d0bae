/*
 * Shows a list of FavoritesData as rows that display each item's name, and sends two kinds of taps
 * to listeners supplied by the caller. A tap on the row goes to the cell listener, and a tap on
 * the delete button goes to the delete listener; both receive the item. The adapter only reads
 * list, so removing an item after a delete tap is up to the caller.
 */
package com.example.studgasurasp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.studgasurasp.R
import com.example.studgasurasp.data.FavoritesData
import com.example.studgasurasp.interfaces.FavorDelButtonClickListener
import com.example.studgasurasp.interfaces.FavoritesCellClickListener

class favoritesRecyclerAdapter(
    val context: Context,
    val list: List<FavoritesData>,
    private val favoritesCellClickListener: FavoritesCellClickListener,
    private val favorDelButtonClickListener: FavorDelButtonClickListener
) :  RecyclerView.Adapter<favoritesRecyclerAdapter.ViewHolder>(){

    val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val tvFavor : TextView = view.findViewById(R.id.tvFavorData)
        val delButton : ImageButton = view.findViewById(R.id.delButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.favorites_recycleritem, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvFavor.text = list[position].name
        holder.delButton.setOnClickListener {
            // The item is looked up from list when the button is clicked, using the position
            // captured at bind time, whereas the row click below passes the item fetched during
            // binding.
            favorDelButtonClickListener.favorDelButtonListener(list[position])
        }
        val prop = list[position]
        holder.itemView.setOnClickListener {
            favoritesCellClickListener.favoritesCellClickListener(prop)
        }
    }

}
