/*
 * Checks the settings and about screens, each of which hosts a PreferenceFragmentCompat in
 * R.id.settings that screen() waits for. Settings tests read the defaults, change the font size
 * and toggle the theme. About tests show the installed version, run the update check against a
 * release tag set for each case, and send feedback by mail. checkForUpdates() clicks the check,
 * confirms the interim summary, and waits until the answer replaces it.
 */
package com.example.studgasurasp

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsAndAboutTest : AppTest() {
    private fun <T : AppCompatActivity> screen(activity: Class<T>): Pair<T, PreferenceFragmentCompat> {
        val shown = Robolectric.buildActivity(activity).setup().get()
        // The fragment is attached by a looper pass after setup, so it is polled for rather than
        // read at once.
        waitFor { shown.supportFragmentManager.findFragmentById(R.id.settings) != null }
        return shown to shown.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
    }

    @Test
    fun settingsApplyNightModeAndAskForARestartOnANewFontSize() {
        val (_, settings) = screen(SettingsActivity::class.java)
        assertTrue(settings.findPreference<SwitchPreference>("open_last")!!.isChecked)
        assertEquals(false, settings.findPreference<SwitchPreference>("appCompactView")!!.isChecked)
        val fontSize = settings.findPreference<ListPreference>("appFontSize")!!
        assertEquals("Средний", fontSize.value)
        // True means the new value is accepted, while the toast asks for a restart.
        assertTrue(fontSize.callChangeListener("Маленький"))
        assertEquals("Перезапустите приложение для изменений", ShadowToast.getTextOfLatestToast())

        // Clicking flips the theme switch, which must set the app-wide default to night mode.
        settings.findPreference<SwitchPreference>("theme")!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    private fun checkForUpdates(): Pair<AboutActivity, Preference> {
        val (about, fragment) = screen(AboutActivity::class.java)
        val check = fragment.findPreference<Preference>("versionCheck")!!
        check.performClick()
        assertEquals("Проверка...", check.summary)
        // The answer arrives asynchronously, so the summary is polled until the checking text is
        // gone.
        waitFor { check.summary != "Проверка..." }
        return about to check
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheUpdateScreenOnlyForANewerRelease() {
        val (about, fragment) = screen(AboutActivity::class.java)
        assertEquals("1.0.0", fragment.findPreference<Preference>("version")!!.summary)
        // Against the installed 1.0.0, an equal or lower tag opens nothing, while 1.0.1 and the
        // pre-release 1.1.0-beta count as newer.
        for ((tag, newer) in listOf("1.0.0" to false, "0.9.9" to false, "1.0.1" to true, "1.1.0-beta" to true)) {
            release = tag
            val (shown, check) = checkForUpdates()
            val update = shadowOf(shown).nextStartedActivity
            if (newer) {
                assertEquals(UpdateActivity::class.java.name, update.component!!.className)
                assertEquals(tag, update.getStringExtra("versionUpdate"))
                assertEquals("Изменения: -Календарь -Выгрузка", update.getStringExtra("infoUpdate"))
            } else {
                // No activity is started, and the summary reports that there are no updates.
                assertNull(update)
                assertEquals("Обновлений нет", check.summary)
            }
        }
        // Closed first so that the next check runs in a fresh screen that reads the changed
        // versionName.
        about.finish()
        // A patch of ten or more is still older than the next minor release.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0.10"
        release = "1.1.0"
        assertEquals(UpdateActivity::class.java.name, shadowOf(checkForUpdates().first).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutReportsAFailedCheck() {
        // With the server down the check fails, which leaves the error summary and shows a toast.
        server.shutdown()
        assertEquals("Ошибка", checkForUpdates().second.summary)
        assertEquals("Ошибка, сервер недоступен или токен устарел.Попробуйте позже.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackOpensAMailChooserOrSaysThereIsNoMailApp() {
        val (about, fragment) = screen(AboutActivity::class.java)
        val feedback = fragment.findPreference<Preference>("feedback")!!
        feedback.performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        // From here on, a start that resolves to no activity throws, so the second click must fall
        // back to the mail-client error toast.
        shadowOf(context).checkActivities(true)
        feedback.performClick()
        assertEquals(context.getString(R.string.mailclient_error), ShadowToast.getTextOfLatestToast())
    }
}
