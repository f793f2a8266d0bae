/*
 * Base of the Robolectric tests. Each test gets a fresh MockWebServer whose dispatcher answers
 * list, lesson and release requests from fields a test may change beforehand, and rasp.server
 * points the app at it. After each test the server stops and the shared state is reset. Helpers
 * build lessons, open a schedule screen and bind one row of its list.
 */
package com.example.studgasurasp

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.raspRecyclerAdapter
import com.example.studgasurasp.apiGit.github.Asset
import com.example.studgasurasp.apiGit.github.GitHubRelease
import com.example.studgasurasp.apiRasp.Data
import com.example.studgasurasp.apiRasp.Filters
import com.example.studgasurasp.apiRasp.Rasp.RaspItem
import com.example.studgasurasp.apiRasp.Rasp.RaspX
import com.example.studgasurasp.data.AppDatabase
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.example.studgasurasp.apiRasp.Rasp.Data as RaspList

/** Runs the app against a local MockWebServer that stands for the schedule and release servers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()
    val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every request the dispatcher saw, in arrival order; tests read query parameters from it.
     */
    val requests = mutableListOf<RecordedRequest>()
    /**
     * Lessons the /rasp answer carries; the dispatcher reads this on each request, so a test sets
     * it before a load.
     */
    var lessons = listOf<RaspX>()
    /**
     * Version the release answer reports; a test sets a higher one, such as 1.0.1, to get the
     * update screen.
     */
    var release = "1.0.0"
    /**
     * Answers for the three list paths; group 12 and teacher 12 share an id, so only the type
     * tells those two schedules apart.
     */
    val lists = mapOf(
        "/auds" to listOf(Data(1, "101 Главный"), Data(2, "205 Главный"), Data(3, "Спортзал")),
        "/groups" to listOf(Data(12, "ПИ-21"), Data(13, "ЭК-21"), Data(14, "пи-22")),
        "/teachers" to listOf(Data(12, "Иванов И.И."), Data(21, "Петрова А.С."))
    )

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Only the path is matched, so query parameters such as year or date never change
                // the answer.
                val path = request.requestUrl!!.encodedPath()
                val body = when {
                    path in lists -> Filters(lists.getValue(path))
                    path == "/rasp" -> RaspItem(RaspList(lessons))
                    path == "/releases/latest" -> GitHubRelease(release, "Изменения: -Календарь -Выгрузка", listOf(Asset("http://localhost/app.apk")))
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(Gson().toJson(body))
            }
        }
        server.start()
        // Common reads this on every service access, so setting it after Common has loaded still
        // takes effect.
        System.setProperty("rasp.server", server.url("/").toString())
    }

    @After
    fun stopServer() {
        // The night mode is process-wide: each test starts in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        server.shutdown()
        System.clearProperty("rasp.server")
        // The database and the FileProvider's paths are kept process-wide; each test gets new ones.
        val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        instance.set(null, null)
        forgetFileProviderPaths()
    }

    fun forgetFileProviderPaths() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * The lesson code defaults to the lesson number, so two lessons with the same number need an
     * explicit code.
     */
    fun lesson(date: String, number: Int, discipline: String, semester: Int = 1, code: Int = number) =
        RaspX(code, "${date}T00:00:00", semester, "Понедельник", number, "08:30", "10:00", discipline, "ПИ-21", "101 Главный", "Иванов И.И.")

    /** Opens a schedule as a tap on a list entry does and waits until it has loaded or failed. */
    fun openRasp(type: String = "group", id: Int = 12, title: String = "ПИ-21"): Rasp {
        val intent = Intent(context, Rasp::class.java)
            .putExtra("type", type).putExtra("parameter", id).putExtra("toolbarTitle", title)
        val rasp = Robolectric.buildActivity(Rasp::class.java, intent).setup().get()
        // The schedule screen hides its progress bar when the load ends, whether with data or with
        // an error.
        waitFor { rasp.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        return rasp
    }

    /** The row at [position] of the schedule list, bound by the app's adapter. */
    fun row(rasp: Rasp, position: Int): raspRecyclerAdapter.ViewHolder {
        val recycler = rasp.findViewById<RecyclerView>(R.id.raspRecycler)
        val adapter = recycler.adapter as raspRecyclerAdapter
        // Binds a fresh holder of view type 0 instead of reading one on screen, so rows outside
        // the visible area can be checked as well.
        return adapter.createViewHolder(recycler, 0).also { adapter.onBindViewHolder(it, position) }
    }
}
