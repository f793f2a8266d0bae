/*
 * Drives the main screen's directory search under Robolectric: a spinner picks auditoriums, groups
 * or teachers, the list loads from the test server, and typing in the edit field narrows it. Each
 * test first waits for the auditorium list shown at launch. It then switches the spinner, types,
 * or taps an entry, and reads the adapter's names back through shown().
 */
package com.example.studgasurasp

import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.filterRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchTest : AppTest() {
    /**
     * Lazy, so the activity launches only when a test first touches it, after any server setup
     * such as a shutdown.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val list get() = main.findViewById<RecyclerView>(R.id.filterRecycler)
    /**
     * Null until an adapter is attached, which keeps waitFor polling instead of failing.
     */
    private fun shown() = (list.adapter as filterRecyclerAdapter?)?.list?.map { it.name }

    private val auds = listOf("101 Главный", "205 Главный", "Спортзал")

    /** Picks a directory in the spinner, or with no position waits for the one shown at launch. */
    private fun choose(position: Int?, expected: List<String>) {
        position?.let { main.findViewById<Spinner>(R.id.raspFilter).setSelection(it) }
        waitFor { shown() == expected }
    }

    private fun type(text: String) = main.findViewById<EditText>(R.id.filterEdit).setText(text)

    @Test
    fun loadsEachDirectoryAndKeepsItForLater() {
        val groups = listOf("ПИ-21", "ЭК-21", "пи-22")
        val teachers = listOf("Иванов И.И.", "Петрова А.С.")
        choose(null, auds)
        choose(1, groups)
        choose(2, teachers)
        assertEquals(setOf("/auds?year=2023-2024", "/groups?year=2023-2024", "/teachers?year=2023-2024"),
            requests.map { it.path }.toSet())
        // Switching back to directories already loaded must add no request, so each directory is
        // fetched once and kept.
        val loaded = requests.size
        choose(0, auds)
        choose(1, groups)
        choose(2, teachers)
        assertEquals(loaded, requests.size)
    }

    @Test
    fun serverDownShowsAToast() {
        server.shutdown()
        // Reading main launches the activity here, after the server is already down.
        main
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Сервер недоступен попробуйте позже", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun filtersAsYouTypeWithCaseOnlyIgnoredForTeachers() {
        choose(null, auds)
        type("Главный")
        assertEquals(listOf("101 Главный", "205 Главный"), shown())
        type("главный")
        // Auditorium filtering is case-sensitive, so the lower-case word matches nothing.
        assertEquals(listOf<String>(), shown())
        type("")
        assertEquals(auds, shown())

        choose(1, listOf("ПИ-21", "ЭК-21", "пи-22"))
        // Groups are case-sensitive too, so the lower-case пи-22 is left out.
        type("ПИ")
        assertEquals(listOf("ПИ-21"), shown())

        choose(2, listOf("Иванов И.И.", "Петрова А.С."))
        type("иВАНОВ")
        assertEquals(listOf("Иванов И.И."), shown())
    }

    @Test
    fun tappingAnEntryOpensItsSchedule() {
        choose(null, auds)
        choose(1, listOf("ПИ-21", "ЭК-21", "пи-22"))
        // Position 1 is ЭК-21, and the started intent must carry its title, the group type and a
        // parameter extra of 13.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Rasp::class.java.name, opened.component!!.className)
        assertEquals("group", opened.getStringExtra("type"))
        assertEquals(13, opened.getIntExtra("parameter", 0))
        assertEquals("ЭК-21", opened.getStringExtra("toolbarTitle"))
    }
}
