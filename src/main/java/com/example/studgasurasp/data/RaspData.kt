package com.example.studgasurasp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.studgasurasp.apiRasp.Rasp.RaspX

/** The last loaded schedule, kept for use without a connection; dateString is the save date. */
@Entity(tableName = "rasp_data")
data class RaspData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: String,
    val typeId: Int,
    val raspData: List<RaspX>,
    @ColumnInfo(name = "date") val dateString: String
)
