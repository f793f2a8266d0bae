/*
 * One id and name entry of a teacher, group or auditorium list.
 */
package com.example.studgasurasp.apiRasp

data class Data(
    val id: Int,
    val name: String
)
