/*
 * Callback for a tap on a list entry, passing the entry and its list kind.
 */
package com.example.studgasurasp.interfaces

import com.example.studgasurasp.apiRasp.Data

interface FilterCellClickListener {
    fun filterCellClickListener(data: Data, type: String)
}
