/*
 * Room queries for the favourites and the stored schedule copy; all are blocking calls, none is
 * suspend.
 */
package com.example.studgasurasp.interfaces

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.studgasurasp.data.FavoritesData
import com.example.studgasurasp.data.RaspData

@Dao
interface RaspDataDao {
    @Query("SELECT * FROM favorites_data")
    fun getFavoritesData(): List<FavoritesData>

    @Insert
    fun insertFavoritesData(favoritesData: FavoritesData)

    @Query("DELETE FROM favorites_data WHERE id = :id")
    fun deleteFavorite(id: Int)

    @Insert
    fun insertRaspData(raspData: RaspData)

    /**
     * Clears every stored copy, whatever its type and id.
     */
    @Query("DELETE FROM rasp_data")
    fun deleteAllRasp()

    /**
     * Returns null when no copy is stored for that type and id; with several matches only the
     * first row is read.
     */
    @Query("SELECT * FROM rasp_data WHERE type = :type AND typeId = :typeId")
    fun getRaspData(type: String, typeId: Int): RaspData?
}
