/*
 * Shows the release notes for a pending update and downloads the new package into the app's
 * external files folder through the system DownloadManager. It then hands the package to the
 * package installer. The launching intent supplies the version and the notes. On older systems the
 * update button first asks for storage permission, then starts updateDownload, which enqueues the
 * request, registers onComplete and polls progress until the download succeeds or fails. When
 * onComplete sees success for the same downloadId, it checks the install permission
 * (unknownAppSourceDialog checks it again after the settings screen closes), and installUpdate
 * starts the installer and closes the screen.
 */
package com.example.studgasurasp

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class UpdateActivity : AppCompatActivity() {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must see the same value.
     */
    var MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: Int = 10000
    /**
     * Filled from the launching intent in onCreate; a missing extra becomes the text "null",
     * because toString is called on a null String?.
     */
    var versionUpdate = ""
    var info = ""
    var downloadUrl = ""

    /**
     * Written on the IO coroutine after enqueue and read on the main thread by onComplete and
     * onDestroy, so Volatile makes the new id visible across threads; -1 means nothing has been
     * enqueued yet.
     */
    @Volatile
    private var downloadId: Long = -1L

    /**
     * Registered as a field initializer because the result API must be registered before the
     * activity reaches STARTED. The decision rests on canRequestPackageInstalls, not on the result
     * code, so OK and cancelled results are handled identically.
     */
    val unknownAppSourceDialog: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                Toast.makeText(
                    this,
                    "Необходимо предоставить права на установку приложений",
                    Toast.LENGTH_SHORT
                ).show()
                // Leaves the callback without launching the installer while the permission is
                // still missing.
                return@registerForActivityResult
            }
            installUpdate()
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                Toast.makeText(
                    this,
                    "Необходимо предоставить права на установку приложений",
                    Toast.LENGTH_SHORT
                ).show()
                return@registerForActivityResult
            }
            installUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the two known size values pick a theme; any other stored value keeps the theme from
        // the manifest.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val pref_font = preferences.getString("appFontSize", "Средний")
        if (pref_font == "Маленький")
            setTheme(R.style.FontStyle_Small)
        else if (pref_font == "Средний")
            setTheme(R.style.FontStyle_Medium)
        // setTheme runs before super.onCreate and setContentView, so the inflated views pick up
        // the chosen font style.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        val bUpdate = findViewById<Button>(R.id.bUpdate)
        versionUpdate = intent.getStringExtra("versionUpdate").toString()
        info = intent.getStringExtra("infoUpdate").toString()
        downloadUrl = intent.getStringExtra("downloadUrl").toString()
        // Pieces are separated by dashes; the loop below skips the first piece.
        val infos = info.split("-")

        //ActionBar
        val tvScrollText = findViewById<TextView>(R.id.tvScrollText)
        val toolbar: Toolbar = findViewById(R.id.updates_toolbar)
        setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar has just installed a toolbar.
        val actionBar = supportActionBar!!
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back)
        actionBar.setDisplayHomeAsUpEnabled(true)

        // A leftover package is deleted only on a fresh start; after recreation, for example
        // rotation, the file may belong to a download in progress, so it is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && savedInstanceState == null) {
            // Same path as in updateDownload's destination and in installUpdate: a subfolder named
            // after filesDir's absolute path inside the external files directory. All of them must
            // agree, or the installer is pointed at a missing file.
            val file = File("${this.getExternalFilesDir(this.filesDir.absolutePath)}" + "/gasu_rasp.apk")

            if (file.exists()) {
                file.delete()
            }
        }

        // This local shadows the info field and holds the HTML heading plus one list item per
        // note.
        var info = "<center><p><b>Обнаружено обновление до версии ${versionUpdate}</b></p><center> <ul>"

        // Starts at index 1, so "x-Fix A-Fix B" yields two items, and text without a dash yields
        // none.
        for (i in 1..infos.count() - 1) {
            info += "<li><i>${infos[i]}</i></li>"
        }
        tvScrollText.text = HtmlCompat.fromHtml(
            "$info</ul>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        bUpdate.setOnClickListener {
            // Up to Android 10 the write permission is requested first, and the download then
            // continues from onRequestPermissionsResult; newer versions download straight away.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val permissionState =
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    // Disabling the button keeps a second request from being enqueued; only a
                    // denied permission or a failed download enables it again.
                    bUpdate.text = "Идет обновление"
                    bUpdate.isEnabled = false
                    updateDownload(versionUpdate)
                }
            } else {
                bUpdate.text = "Идет обновление"
                bUpdate.isEnabled = false
                updateDownload(versionUpdate)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            val bUpdate = findViewById<Button>(R.id.bUpdate)
            // Rechecks the permission itself instead of reading grantResults.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bUpdate.text = "Идет обновление"
                bUpdate.isEnabled = false
                updateDownload(versionUpdate)
            } else {
                bUpdate.text = "Обновить"
                bUpdate.isEnabled = true
                Toast.makeText(
                    this,
                    "Ошибка обновления!Необходимо разрешение к памяти устройства!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            // Every item reports as handled, so nothing reaches the superclass.
            return true
        }
    }

    //Запуск установки после завершения загрузки установочного пакета
    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // Ignores broadcasts that carry no id or belong to another download, so only the
            // request enqueued by updateDownload proceeds.
            if (completedId == -1L || completedId != downloadId) {
                return
            }
            val manager = ctxt.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The completion broadcast also arrives for failed downloads, so a missing cursor, an
            // empty result or any status other than successful ends here; use closes the cursor
            // even on the early return.
            manager.query(DownloadManager.Query().setFilterById(completedId)).use { cursor ->
                if (cursor == null || !cursor.moveToFirst() ||
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL
                ) {
                    return
                }
            }
            // From Android 8, installing needs per-app permission; if it is missing, the settings
            // page for this package opens, and unknownAppSourceDialog resumes afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                val unknownAppSourceIntent = Intent()
                    .setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse(String.format("package:%s", packageName)))
                unknownAppSourceDialog.launch(unknownAppSourceIntent)
            } else {
                installUpdate()
            }

        }
    }

    private fun installUpdate() {
        val promptInstall = Intent(Intent.ACTION_VIEW)
        val file = File("${this.getExternalFilesDir(this.filesDir.absolutePath)}" + "/gasu_rasp.apk")
        // The installer receives a content URI from FileProvider under the packageName +
        // ".provider" authority; getUriForFile throws if the path is outside the provider's
        // configured paths.
        promptInstall.setDataAndType(
            FileProvider.getUriForFile(
                this,
                this.packageName + ".provider",
                file
            ), "application/vnd.android.package-archive"
        )
        promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the installer read the content URI it is given.
        promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.startActivity(promptInstall)
        finish()
    }

    /**
     * Runs on the IO dispatcher; views change only inside withContext(Dispatchers.Main).
     */
    private fun updateDownload(version: String) = lifecycleScope.launch(Dispatchers.IO) {

        //Адрес скачивания установочного пакета
        val url =
            "https://registry.gitflic.ru/project/example-user/studgasurasp/package/-/generic/gasu_rasp/${version}/gasu_rasp.apk"

        //Индикатор хода загрузки
        val updateProgress = this@UpdateActivity.findViewById<ProgressBar>(R.id.udpate_progress)
        val tvDownload = this@UpdateActivity.findViewById<TextView>(R.id.tvDownload)

        //Начало загрузки установочного пакета
        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("ГАГУ Расписание")
        request.setDescription("Обновление загружается...")
        // The dirType and file name make DownloadManager write to the same File that is built
        // below and in installUpdate.
        request.setDestinationInExternalFilesDir(
            this@UpdateActivity,
            this@UpdateActivity.filesDir.absolutePath,
            "gasu_rasp.apk"
        )

        //Проверка на наличие файла установочного пакета. При наличии удаляем
        val file =
            File("${this@UpdateActivity.getExternalFilesDir(this@UpdateActivity.filesDir.absolutePath)}" + "/gasu_rasp.apk")

        // Removes an older copy before enqueueing, so the installer opens the new package.
        if (file.exists()) {
            file.delete()
        }

        val manager = this@UpdateActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Android 13 and later need an explicit export flag when registering at runtime, because
        // the completion broadcast comes from the system's download service rather than from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                onComplete, IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE
                )
            )
        }
        // The receiver is registered before enqueue, so a fast completion is not missed; a set id
        // also tells onDestroy that the receiver is registered.
        downloadId = manager.enqueue(request)
        withContext(Dispatchers.Main) {
            tvDownload.isVisible = true
            updateProgress.isVisible = true
        }
        // The loop polls the download row until it succeeds, fails or disappears.
        var downloading = true
        var failed = false
        while (downloading) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            manager.query(query).use { cursor ->
                // A cancelled download has no row left, and a failed one never succeeds: both end here.
                if (!cursor.moveToFirst() ||
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    downloading = false
                    failed = true
                    return@use
                }
                val bytes_downloaded = cursor.getInt(
                    cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                )
                val bytes_total =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false
                }
                withContext(Dispatchers.Main) {
                    // Long arithmetic keeps bytes × 100 from overflowing; for example, 3,000,000
                    // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                    updateProgress.progress = ((bytes_downloaded.toLong() * 100L / bytes_total.toLong())).toInt()
                }
            }
        }
        // On success nothing happens here, because onComplete takes over the install; on failure
        // the button returns for another try.
        if (failed) {
            withContext(Dispatchers.Main) {
                val bUpdate = findViewById<Button>(R.id.bUpdate)
                bUpdate.text = "Обновить"
                bUpdate.isEnabled = true
                Toast.makeText(this@UpdateActivity, "Ошибка обновления!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        // The receiver is registered only once a download has been started.
        if (downloadId != -1L) {
            // Unregisters the receiver, which updateDownload registers just before setting
            // downloadId, so it is never unregistered unless it was registered.
            unregisterReceiver(onComplete)
        }
        super.onDestroy()
    }
}
