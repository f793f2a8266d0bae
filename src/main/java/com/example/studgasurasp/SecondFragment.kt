/*
 * Shows the favorites stored in the local database as a list, opens the Rasp screen for a tapped
 * favorite and deletes one when its delete button is pressed. Loading and deleting both query the
 * database on the IO dispatcher, then switch to Main to set a new favoritesRecyclerAdapter. The
 * fragment passes itself as both listeners to that adapter, so row taps come back into
 * favoritesCellClickListener and favorDelButtonListener. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.example.studgasurasp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.favoritesRecyclerAdapter
import com.example.studgasurasp.data.AppDatabase
import com.example.studgasurasp.data.FavoritesData
import com.example.studgasurasp.databinding.FragmentSecondBinding
import com.example.studgasurasp.interfaces.FavorDelButtonClickListener
import com.example.studgasurasp.interfaces.FavoritesCellClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecondFragment : Fragment(), FavoritesCellClickListener, FavorDelButtonClickListener {

    /**
     * Nullable backing field for binding; set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentSecondBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSecondBinding.inflate(inflater, container, false)
        val view = binding.root
        val context = requireContext()

        //получение избранного из бд для cписка
        val room = AppDatabase.getDatabase(context)
        // The query runs on IO, and the adapter is set on Main because views may only be changed
        // on the main thread.
        lifecycleScope.launch(Dispatchers.IO){
            val favoritesList = room.getRaspDataDao().getFavoritesData()
            val recyclerView = view.findViewById<RecyclerView>(R.id.favoritesRecycler)
            withContext(Dispatchers.Main){
                // With no favorites, neither an adapter nor a layout manager is set, so the list
                // stays blank.
                if(favoritesList.isNotEmpty()){
                    recyclerView.adapter = favoritesRecyclerAdapter(context, favoritesList, this@SecondFragment,this@SecondFragment)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                }
            }
        }
        return binding.root
    }

    override fun favoritesCellClickListener(data: FavoritesData) {
        val intent = Intent(requireContext(), Rasp::class.java)
        // The favorite's type, apiId and name are passed under these extra keys to start Rasp.
        intent.putExtra("type",data.type)
        intent.putExtra("parameter",data.apiId)
        intent.putExtra("toolbarTitle", data.name)

        startActivity(intent)
    }
    override fun favorDelButtonListener(data: FavoritesData) {

        // The RecyclerView and database are looked up here, before the coroutine starts.
        val view = binding.root.findViewById<RecyclerView>(R.id.favoritesRecycler)
        val context = requireContext()
        val room = AppDatabase.getDatabase(context)

        lifecycleScope.launch(Dispatchers.IO){

            //удаление из бд избранного
            room.getRaspDataDao().deleteFavorite(data.id)

            // The list is read again only after the delete finishes, so the removed row is gone. A
            // new adapter replaces the old one, and the layout manager set in onCreateView stays
            // in place.
            val favorList = room.getRaspDataDao().getFavoritesData()
            withContext(Dispatchers.Main){
                view.adapter = favoritesRecyclerAdapter(
                    requireContext(),
                    favorList,
                    this@SecondFragment,
                    this@SecondFragment
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        _binding = null
    }
}
