/*
 * Checks the schedule screen against lessons served by the mock server: the week list with day
 * headers, lesson colours, the semester filter and whole-semester box, the calendar dialog, the
 * offline copy, compact view and image export. Dates are built from the current day, so the loaded
 * week always holds the lessons. iso is the server's date form, and shownDate is the form sent in
 * requests and shown on screen.
 */
package com.example.studgasurasp

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.raspRecyclerAdapter
import com.example.studgasurasp.data.AppDatabase
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RaspTest : AppTest() {
    private val today = Date()
    private val iso = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(today)
    private val shownDate = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(today)
    private val dayBefore = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(today.time - 86_400_000))

    /**
     * Disciplines the adapter currently shows, or null when the screen set no adapter, as happens
     * with no lessons.
     */
    private fun shown(rasp: Rasp) =
        (rasp.findViewById<RecyclerView>(R.id.raspRecycler).adapter as raspRecyclerAdapter?)?.list?.map { it.дисциплина }

    /**
     * Only lesson requests, oldest first, so last() is the newest load.
     */
    private fun raspRequests() = requests.map { it.requestUrl!! }.filter { it.encodedPath() == "/rasp" }

    private fun menuItem(rasp: Rasp, id: Int) = rasp.findViewById<Toolbar>(R.id.raspToolBar).menu.findItem(id)

    @Test
    fun showsTheWeekWithDayHeadersAndSavesItAsTheLastOpened() {
        // Six lessons on the day before and one today; the seventh needs its own code because its
        // number repeats.
        lessons = (1..6).map { lesson(dayBefore, it, "лек Предмет $it") } + lesson(iso, 1, "пр. Сегодня", code = 7)
        val rasp = openRasp("group", 12, "ПИ-21")
        assertEquals("ПИ-21", rasp.findViewById<Toolbar>(R.id.raspToolBar).title)
        // The date goes out in the day.month.year form of shownDate, and the group id goes under
        // idGroup.
        assertEquals(shownDate, raspRequests().last().queryParameter("date"))
        assertEquals("12", raspRequests().last().queryParameter("idGroup"))

        val first = row(rasp, 0)
        assertEquals("лек Предмет 1", first.tvDiscipline.text)
        assertEquals("08:30", first.tvTimeStart.text)
        assertEquals("10:00", first.tvTimeEnd.text)
        assertEquals("ПИ-21", first.tvGroup.text)
        assertEquals("101 Главный", first.tvAud.text)
        assertEquals(View.VISIBLE, first.tvPrepod.visibility)
        // A day header shows only on the first lesson of each day: row 1 shares row 0's day, while
        // row 6 starts today and shows today's date.
        assertEquals(View.VISIBLE, first.header.visibility)
        assertEquals("Понедельник", first.tvDayRasp.text)
        assertEquals(View.GONE, row(rasp, 1).header.visibility)
        assertEquals(View.VISIBLE, row(rasp, 6).header.visibility)
        assertEquals(shownDate, row(rasp, 6).tvDate.text)

        // Scrolled to the chosen day: today's lesson is on the screen.
        val layout = rasp.findViewById<RecyclerView>(R.id.raspRecycler).layoutManager as LinearLayoutManager
        // The list scrolls so that today's row, the seventh, becomes the last visible one.
        waitFor { layout.findLastVisibleItemPosition() == 6 }

        // Opening a schedule stores it in AppPrefs, which MainActivityTest relies on to reopen it
        // at launch.
        val prefs = context.getSharedPreferences("AppPrefs", 0)
        assertEquals("group", prefs.getString("lastType", ""))
        assertEquals(12, prefs.getInt("lastParam", 0))
        assertEquals("ПИ-21", prefs.getString("toolbarTitle", ""))

        // A teacher schedule hides the teacher field on its rows.
        assertEquals(View.GONE, row(openRasp("teacher", 12, "Иванов И.И."), 0).tvPrepod.visibility)
    }

    @Test
    fun timeBlockColoursFollowTheLessonKindAsTheCalendarDots() {
        // Each discipline prefix maps to a colour; lesson i gets number i + 1, so rows keep list
        // order.
        val kinds = listOf("лек" to R.color.green, "пр." to R.color.orange, "лаб" to R.color.darkBlue, "экз" to R.color.blue)
        lessons = kinds.mapIndexed { i, (kind, _) -> lesson(iso, i + 1, "$kind Предмет") }
        val rasp = openRasp()
        rasp.findViewById<TextView>(R.id.date_Text).performClick()
        val calendar = ShadowDialog.getLatestDialog().findViewById<CompactCalendarView>(R.id.compactCalendarView)
        // The calendar gets its dots after the dialog opens, so the test waits for all four on
        // today.
        waitFor { calendar.getEvents(today).size == 4 }
        val dots = calendar.getEvents(today).map { it.color }
        kinds.forEachIndexed { i, (_, colour) ->
            val expected = ContextCompat.getColor(rasp, colour)
            // Row i's time block and dot i must share a colour, so the list and the calendar agree
            // for every kind.
            assertEquals(expected, (row(rasp, i).timeCl.background as ColorDrawable).color)
            assertEquals(expected, dots[i])
        }
    }

    @Test
    fun semesterFilterKeepsOneSemesterAndTheBoxDropsTheWeek() {
        // Both lessons fall on the same day, one in each semester.
        lessons = listOf(lesson(iso, 1, "лек Осенний", semester = 1), lesson(iso, 2, "лек Весенний", semester = 2))
        val rasp = openRasp()
        assertEquals(listOf("лек Осенний", "лек Весенний"), shown(rasp))
        val spinner = rasp.findViewById<Spinner>(R.id.semesterFilter)
        // Spinner positions 0 and 1 select semesters 1 and 2.
        spinner.setSelection(0)
        waitFor { shown(rasp) == listOf("лек Осенний") }
        spinner.setSelection(1)
        waitFor { shown(rasp) == listOf("лек Весенний") }

        // Checking the box reloads with an empty date, asking for the whole semester, while the
        // chosen semester filter still applies.
        rasp.findViewById<CheckBox>(R.id.allSemester).performClick()
        waitFor { raspRequests().last().queryParameter("date") == "" && shown(rasp) == listOf("лек Весенний") }
        rasp.findViewById<CheckBox>(R.id.allSemester).performClick()
        // Unchecking it sends today's date again.
        waitFor { raspRequests().last().queryParameter("date") == shownDate && shown(rasp) != null }

        // The next load carries only a semester-1 lesson, so choosing semester 2 leaves nothing:
        // the no-schedule view shows and no adapter is set.
        lessons = listOf(lesson(iso, 1, "лек Осенний", semester = 1))
        spinner.setSelection(0)
        waitFor { shown(rasp) == listOf("лек Осенний") }
        spinner.setSelection(1)
        waitFor { rasp.findViewById<View>(R.id.noRasp).visibility == View.VISIBLE }
        assertNull(shown(rasp))
    }

    @Test
    fun calendarPicksADayAndLoadsItsWeek() {
        lessons = listOf(lesson(iso, 1, "лек Предмет"))
        val rasp = openRasp()
        val dateText = rasp.findViewById<TextView>(R.id.date_Text)
        dateText.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val month = dialog.findViewById<TextView>(R.id.tvMonth)
        val shownMonth = month.text
        // The next-month arrow changes the month title in the dialog.
        dialog.findViewById<ImageButton>(R.id.nextMonth).performClick()
        assertNotEquals(shownMonth, month.text)

        val calendar = dialog.findViewById<CompactCalendarView>(R.id.compactCalendarView)
        // The calendar must be laid out before a touch can hit a day, so the test waits for its
        // width.
        waitFor { calendar.width > 0 }
        val time = SystemClock.uptimeMillis()
        val x = calendar.width * 0.5f
        val y = calendar.height * 0.5f
        // A down and then an up at the centre tap whichever day cell lies there; the picked date
        // is read back, not predicted.
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        val picked = dialog.findViewById<TextView>(R.id.tvSelectedDate).text.toString()
        assertNotEquals("", picked)

        // Close keeps the earlier date on screen.
        dialog.findViewById<Button>(R.id.closeButton).performClick()
        assertEquals(shownDate, dateText.text)
        val before = raspRequests().size

        dateText.performClick()
        // Accept shows the picked day and reloads its week, sending that day as the date
        // parameter.
        dialog.findViewById<Button>(R.id.acceptDate).performClick()
        assertEquals(picked, dateText.text)
        waitFor { raspRequests().size > before }
        assertEquals(picked, raspRequests().last().queryParameter("date"))
    }

    @Test
    fun offlineShowsOnlyTheStoredCopyOfThatSchedule() {
        lessons = listOf(lesson(iso, 1, "лек Предмет"))
        // The first online load saves a copy for group 12, and the wait makes sure it is stored
        // before the server stops.
        openRasp("group", 12)
        val dao = AppDatabase.getDatabase(context).getRaspDataDao()
        waitFor { dao.getRaspData("group", 12) != null }
        // After shutdown every request fails to connect, which sends the screen to its stored
        // copy.
        server.shutdown()

        val copy = openRasp("group", 12)
        assertEquals(listOf("лек Предмет"), shown(copy))
        // The warning names the day the copy was saved.
        assertEquals("Данные от: $shownDate", copy.findViewById<TextView>(R.id.tvWarning).text)

        // Teacher 12 has no stored copy despite the same id, so nothing is shown and a toast
        // reports the server.
        val other = openRasp("teacher", 12)
        assertNull(shown(other))
        assertEquals("Сервер недоступен попробуйте позже", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun compactViewIsRememberedAndRedrawsTheList() {
        lessons = listOf(lesson(iso, 1, "лек Предмет"))
        val rasp = openRasp()
        val item = menuItem(rasp, R.id.action_compactViewCheck)
        // The toggle both stores the choice and redraws the rows at once, so rows bound afterwards
        // already follow it.
        rasp.onOptionsItemSelected(item)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertTrue(prefs.getBoolean("appCompactView", false))
        assertTrue(item.isChecked)
        val compact = row(rasp, 0)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(compact.tvGroup.visibility, compact.tvPrepod.visibility, compact.tvDate.visibility))

        rasp.onOptionsItemSelected(item)
        assertEquals(false, prefs.getBoolean("appCompactView", true))
        assertEquals(View.VISIBLE, row(rasp, 0).tvGroup.visibility)
    }

    @Test
    fun exportSharesTheWeekAsAJpegAndRefusesTheWholeSemester() {
        lessons = listOf(lesson(iso, 1, "лек Предмет"), lesson(iso, 2, "пр. Предмет"))
        val rasp = openRasp()
        // As on a phone, Downloads exists and lies in the external storage.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        // External storage is set to the parent of Downloads so the provider's path for it
        // resolves there; the cached paths are then cleared so the provider reads them again.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        forgetFileProviderPaths()
        rasp.onOptionsItemSelected(menuItem(rasp, R.id.action_exportAndSend))
        // Export starts a chooser that wraps a send intent; the image travels as a content URI of
        // the app's provider, not as a file path.
        val chooser = shadowOf(rasp).nextStartedActivity
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        val uri = send.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        assertEquals("com.example.studgasurasp.provider", uri.authority)
        // single fails if the export wrote no image or more than one.
        val image = downloads.listFiles()!!.single { it.name.startsWith("raspScreenshot") && it.name.endsWith(".jpg") }
        assertTrue(image.length() > 0)

        // With the whole-semester box checked, export is refused and only a toast appears.
        rasp.findViewById<CheckBox>(R.id.allSemester).isChecked = true
        rasp.onOptionsItemSelected(menuItem(rasp, R.id.action_exportAndSend))
        assertEquals("Выгрузку можно сделать только за неделю", ShadowToast.getTextOfLatestToast())
    }
}
