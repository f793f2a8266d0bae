/*
 * Callback a favourites row calls when its delete button is pressed.
 */
package com.example.studgasurasp.interfaces

import com.example.studgasurasp.data.FavoritesData

interface FavorDelButtonClickListener {
    fun favorDelButtonListener(data: FavoritesData)
}
