/*
 * Body of each list request: the entries under its data key.
 */
package com.example.studgasurasp.apiRasp

data class Filters(
    val data: List<Data>
)
