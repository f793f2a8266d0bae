/*
 * Tests the update screen's download flow with DownloadManager replaced by PhoneDownloads, whose
 * shared companion fields let a test set the status and byte counts that every query reports. The
 * activity enqueues a request and polls query() for progress and status. On the
 * ACTION_DOWNLOAD_COMPLETE broadcast for the returned ID, it either sends the user to allow
 * unknown sources or starts the APK install. A failed or vanished download must end the attempt
 * and re-enable the button.
 */
package com.example.studgasurasp

import android.app.DownloadManager
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentLinkedQueue

/** The phone's DownloadManager: it takes the request and reports the progress that the test sets;
 * a null status is a download that was cancelled and so has no row. */
@Implements(DownloadManager::class)
class PhoneDownloads {
    /**
     * Static, so the test and the shadow instance that the activity uses share one state; each
     * test sets the values it needs before clicking.
     */
    companion object {
        const val ID = 7L
        var request: DownloadManager.Request? = null
        var total = 0L
        var done = 0L
        var status: Int? = DownloadManager.STATUS_RUNNING
        val cursors = ConcurrentLinkedQueue<Cursor>()
    }

    @Implementation
    fun enqueue(request: DownloadManager.Request): Long {
        PhoneDownloads.request = request
        return ID
    }

    @Implementation
    fun query(query: DownloadManager.Query): Cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_STATUS,
        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        .apply { status?.let { addRow(arrayOf<Any>(it, done, total)) }; cursors += this }
}

@Config(shadows = [PhoneDownloads::class])
class UpdateActivityTest : AppTest() {
    private fun open() = Robolectric.buildActivity(UpdateActivity::class.java, Intent(context, UpdateActivity::class.java)
        .putExtra("versionUpdate", "1.1.0").putExtra("infoUpdate", "Изменения: -Календарь -Выгрузка")
        .putExtra("downloadUrl", "http://localhost/app.apk")).setup().get()

    @Test
    fun showsTheChangesDownloadsWithProgressAndAsksToInstall() {
        val update = open()
        val text = update.findViewById<TextView>(R.id.tvScrollText).text.toString()
        assertTrue(text.contains("Обнаружено обновление до версии 1.1.0"))
        // The change list is shown without its leading label.
        assertTrue(text.contains("Календарь") && text.contains("Выгрузка") && !text.contains("Изменения"))

        val button = update.findViewById<Button>(R.id.bUpdate)
        PhoneDownloads.total = 200
        PhoneDownloads.done = 100
        PhoneDownloads.status = DownloadManager.STATUS_RUNNING
        button.performClick()
        assertEquals("Идет обновление", button.text)
        assertFalse(button.isEnabled)
        val progress = update.findViewById<ProgressBar>(R.id.udpate_progress)
        // 100 of 200 bytes gives 50, which shows that progress is computed from the cursor's two
        // byte columns.
        waitFor { progress.progress == 50 }
        assertEquals(View.VISIBLE, progress.visibility)
        // The request's destination must end in the fixed file name.
        assertEquals("gasu_rasp.apk", PhoneDownloads.request!!.let { shadowOf(it).destination.lastPathSegment })
        PhoneDownloads.status = DownloadManager.STATUS_SUCCESSFUL
        // Once the status reads successful, every cursor handed out must end up closed, so polling
        // has stopped and released them.
        waitFor { PhoneDownloads.cursors.all { it.isClosed } }
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, PhoneDownloads.ID)

        // Without install permission, the broadcast leads to the unknown-sources settings screen.
        update.sendBroadcast(done)
        waitFor { shadowOf(update).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(update).nextStartedActivity.action)

        // With the permission granted, the same broadcast starts the install through the app's
        // file provider.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        update.sendBroadcast(done)
        waitFor { shadowOf(update).peekNextStartedActivity() != null }
        val install = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.example.studgasurasp.provider", install.data!!.authority)
    }

    @Test
    fun aFailedOrCancelledDownloadEndsAndTheButtonOffersItAgain() {
        val update = open()
        val button = update.findViewById<Button>(R.id.bUpdate)
        // A null status is a cancelled download whose row is gone; each pass, failed or cancelled,
        // must restore the button and show the error toast.
        for (status in listOf(DownloadManager.STATUS_FAILED, null)) {
            PhoneDownloads.status = status
            button.performClick()
            waitFor { button.isEnabled }
            assertEquals("Обновить", button.text)
            assertEquals("Ошибка обновления!", ShadowToast.getTextOfLatestToast())
        }
    }
}
