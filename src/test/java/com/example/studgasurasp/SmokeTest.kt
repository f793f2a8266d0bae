package com.example.studgasurasp

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun launches() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Расписание", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
