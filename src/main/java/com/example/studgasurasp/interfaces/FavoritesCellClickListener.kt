/*
 * Callback for a tap on a favourites row, passing that favourite.
 */
package com.example.studgasurasp.interfaces

import com.example.studgasurasp.data.FavoritesData

interface FavoritesCellClickListener {
    fun favoritesCellClickListener(data: FavoritesData)
}
