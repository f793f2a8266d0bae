package com.example.studgasurasp.apiRasp.Rasp

/** One lesson as the schedule server sends it; дата has the form "yyyy-MM-ddTHH:mm:ss". */
data class RaspX(
    val код: Int,
    val дата: String,
    val код_Семестра: Int,
    val день_недели: String,
    val номерЗанятия: Int,
    val начало: String,
    val конец: String,
    val дисциплина: String,
    val группа: String,
    val аудитория: String,
    val преподаватель: String
)
