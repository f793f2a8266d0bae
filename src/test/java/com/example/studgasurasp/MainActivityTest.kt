/*
 * Checks the main screen: its toolbar, menu and tabs, the settings it applies at start, reopening
 * the last schedule, and the update check against the version the mock release answer reports.
 */
package com.example.studgasurasp

import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {
    /**
     * Full setup, so start-up work such as reopening the last schedule runs before the test checks
     * anything.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun launchShowsToolbarMenuAndTabs() {
        val main = launch()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Расписание", toolbar.title)
        // Menu items go straight to onOptionsItemSelected, and the intents they start are read
        // back from the shadow instead of being launched.
        main.onOptionsItemSelected(toolbar.menu.findItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.onOptionsItemSelected(toolbar.menu.findItem(R.id.action_about))
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.favoritesFragment
        assertEquals(R.id.favoritesFragment, main.findNavController(R.id.nav_graph).currentDestination!!.id)
    }

    @Test
    fun takesFontStyleAndNightModeFromTheSettings() {
        // commit rather than apply, so the values are written before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("appFontSize", "Маленький").putBoolean("theme", true).commit()
        // Only created: night mode recreates the activity, which Robolectric's full setup cannot.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val size = TypedValue()
        main.theme.resolveAttribute(main.resources.getIdentifier("main_textSize", "attr", main.packageName), size, true)
        // The Маленький font setting must give a theme whose main_textSize attribute, found by its
        // resource name, resolves to 14.
        assertEquals(14f, TypedValue.complexToFloat(size.data))
        // The night mode is set for the whole process, which is why AppTest resets it after each
        // test.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun reopensTheLastScheduleOnlyWithOpenLastOn() {
        // open_last is not set here, and the default still reopens the stored last schedule at
        // start.
        context.getSharedPreferences("AppPrefs", 0).edit()
            .putString("lastType", "teacher").putInt("lastParam", 21).putString("toolbarTitle", "Петрова А.С.").commit()
        val opened = shadowOf(launch()).nextStartedActivity
        assertEquals(Rasp::class.java.name, opened.component!!.className)
        assertEquals("teacher", opened.getStringExtra("type"))
        assertEquals(21, opened.getIntExtra("parameter", 0))
        assertEquals("Петрова А.С.", opened.getStringExtra("toolbarTitle"))

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("open_last", false).commit()
        // With open_last false, the launch starts no activity.
        assertNull(shadowOf(launch()).nextStartedActivity)
    }

    @Test
    fun checksForUpdatesWhenOpenLastIsOffAndOnEverySchedule() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("open_last", false).commit()
        // A release of 1.0.1, above the app's own version, makes the check open UpdateActivity
        // with the new version.
        release = "1.0.1"
        val main = launch()
        // The release check is asynchronous, so the test waits for a started intent before reading
        // it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val update = shadowOf(main).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, update.component!!.className)
        assertEquals("1.0.1", update.getStringExtra("versionUpdate"))

        // A schedule screen runs its own release check, so it prompts as well.
        val rasp = openRasp()
        waitFor { shadowOf(rasp).peekNextStartedActivity() != null }
        assertEquals(UpdateActivity::class.java.name, shadowOf(rasp).nextStartedActivity.component!!.className)

        // A patch of ten or more is still older than the next minor release.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0.10"
        release = "1.1.0"
        // Both the main screen and a schedule screen must prompt for 1.1.0.
        for (shown in listOf(launch(), openRasp())) {
            waitFor { shadowOf(shown).peekNextStartedActivity() != null }
            assertEquals("1.1.0", shadowOf(shown).nextStartedActivity.getStringExtra("versionUpdate"))
        }
    }
}
