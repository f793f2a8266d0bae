/*
 * Body of a lesson request, which nests the lesson list as data.rasp.
 */
package com.example.studgasurasp.apiRasp.Rasp

data class RaspItem(
    val data: Data
)

data class Data(
    val rasp: List<RaspX>
)
