/*
 * Row of a saved favourite: its kind, such as group or teacher, its server id and its name.
 */
package com.example.studgasurasp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites_data")
data class FavoritesData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: String,
    val apiId: Int,
    val name: String
)
