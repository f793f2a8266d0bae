/*
 * Loads and shows the schedule for one teacher, room or group, chosen by the "type" and
 * "parameter" intent extras. It lists the entries in a RecyclerView, filtered by semester and by
 * either the date on the label or the whole period. onCreate wires up the calendar dialog, the
 * semester spinner and the checkbox, and each of them calls getRaspData. getRaspData sends the
 * request on the IO dispatcher, then switches to the main thread to set the adapter and save the
 * list through addRaspToDb; on failure it calls onConnectionError, which shows the stored copy. A
 * separate request made once in onCreate only colours lesson days in the calendar by kind. The
 * callbacks share the fields type, param, semester, dateTstring and listData, and the menu
 * handlers reuse listData and the current adapter.
 */
package com.example.studgasurasp

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.LruCache
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.studgasurasp.adapters.raspRecyclerAdapter
import com.example.studgasurasp.apiRasp.ApiRequests
import com.example.studgasurasp.apiRasp.Rasp.RaspItem
import com.example.studgasurasp.apiRasp.Rasp.RaspX
import com.example.studgasurasp.common.Common
import com.example.studgasurasp.data.AppDatabase
import com.example.studgasurasp.data.FavoritesData
import com.example.studgasurasp.data.RaspData
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * The listeners built in onCreate read these fields when they fire, not when they are created, so
 * a later change to semester or dateTstring affects the next request.
 */
class Rasp : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener can fire; getRaspData relies on it already being
     * set.
     */
    lateinit var mService: ApiRequests
    /**
     * The id from the "parameter" extra, 0 when the extra is absent; it is sent under the query
     * key that type selects.
     */
    var param = 0
    /**
     * Values 1 and 2 make getRaspData keep only entries whose код_Семестра matches; 3, or any
     * other value, keeps every entry.
     */
    var semester = 3
    /**
     * Only "teacher", "aud" and "group" map to a query key; any other value sends an empty query.
     */
    var type = ""
    /**
     * The selected day in "yyyy-MM-dd" form with "T00:00:00" appended, the same shape as an
     * entry's дата, so getRaspData can find the row to scroll to.
     */
    var dateTstring = ""
    var toolbarTitle = ""
    /**
     * The last non-empty list shown; the compact-view toggle rebuilds the adapter from it without
     * a new request.
     */
    var listData = listOf<RaspX>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use the chosen font style; any other stored value keeps the activity's
        // default theme.
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        val theme = mPrefs.getString("appFontSize", "Средний")
        if (theme == "Маленький") {
            setTheme(R.style.FontStyle_Small)
        } else if (theme == "Средний") {
            setTheme(R.style.FontStyle_Medium)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rasp)

        // A missing extra gives the string "null" here, which matches no branch of the when below,
        // so the query stays empty.
        type = intent.getStringExtra("type").toString()
        param = intent.getIntExtra("parameter", 0)
        toolbarTitle = intent.getStringExtra("toolbarTitle").toString()

        val dateText = findViewById<TextView>(R.id.date_Text)
        // Only getRaspData's two main-thread branches make the label visible again, so it stays
        // hidden until a request has finished.
        dateText.visibility = View.INVISIBLE

        /** Сохранение последнего открытого расписания */
        val sharedPrefs = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        // The last opened schedule's type, id and title are stored in "AppPrefs"; apply writes
        // them in the background.
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.putString("lastType", type)
        editor.putInt("lastParam", param)
        editor.putString("toolbarTitle", toolbarTitle)
        editor.apply()

        /** Текущая дата */
        val myFormat = "dd.MM.yyyy"
        val dateFormat = SimpleDateFormat(myFormat, Locale("ru"))
        val sdt = dateFormat.format(Date())
        // The label keeps this dd.MM.yyyy text, and getRaspData sends it as the date unless the
        // whole-period checkbox is checked.
        dateText.text = sdt

        /** Вьюшки */
        val noRasp = findViewById<TextView>(R.id.noRasp)
        val recyclerRasp = findViewById<RecyclerView>(R.id.raspRecycler)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        mService = Common.retrofitService

        /** Календарь */
        val calDialog = Dialog(this)
        calDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through its
        // accept and close buttons.
        calDialog.setCancelable(false)
        calDialog.setContentView(R.layout.calendar_dialog)
        val compactCalendar = calDialog.findViewById<CompactCalendarView>(R.id.compactCalendarView)
        val tvSelectedDate = calDialog.findViewById<TextView>(R.id.tvSelectedDate)
        val prevMonth = calDialog.findViewById<ImageButton>(R.id.prevMonth)
        val nextMonth = calDialog.findViewById<ImageButton>(R.id.nextMonth)
        val tvMonth = calDialog.findViewById<TextView>(R.id.tvMonth)

        // sdf formats the label and dialog text, sdf2 the month header, and sdfT the dateTstring
        // value that is matched against an entry's дата.
        val sdf = SimpleDateFormat(myFormat, Locale("ru"))
        val sdf2 = SimpleDateFormat("MMM yyyy", Locale("ru"))
        val sdfT = SimpleDateFormat("yyyy-MM-dd", Locale("ru", "RU"))
        dateTstring = "${sdfT.format(Date())}T00:00:00"

        tvMonth.text = sdf2.format(Date())

        compactCalendar.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            // A tap only updates the dialog text and dateTstring; nothing is fetched until the
            // accept button is pressed.
            override fun onDayClick(dateClicked: Date) {
                tvSelectedDate.text = sdf.format(dateClicked)
                dateTstring = "${sdfT.format(dateClicked)}T00:00:00"
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                tvMonth.text = sdf2.format(firstDayOfNewMonth)
            }
        })

        prevMonth.setOnClickListener {
            compactCalendar.scrollLeft()
        }
        nextMonth.setOnClickListener {
            compactCalendar.scrollRight()
        }

        val btnAccept = calDialog.findViewById<Button>(R.id.acceptDate)
        val btnClose = calDialog.findViewById<Button>(R.id.closeButton)
        btnClose.setOnClickListener {
            calDialog.dismiss()
        }
        // Accepting copies the dialog's date onto the label and then refetches with it, clearing
        // the old adapter first so that only the progress bar shows.
        btnAccept.setOnClickListener {
            calDialog.dismiss()
            dateText.text = tvSelectedDate.text
            noRasp.visibility = View.GONE
            recyclerRasp.adapter = null
            progressBar.visibility = View.VISIBLE
            // getRaspData checks the whole-period box itself, so when it is checked the date
            // passed here is replaced by an empty string.
            getRaspData(type, param, semester, dateText.text.toString())
        }

        /** Запрос на получение расписания */
        val query    = HashMap<String, Int>()

        when (type) {
            "teacher" -> query["idTeacher"] = param
            "aud"     -> query["idAudLine"] = param
            "group"   -> query["idGroup"]   = param
        }

        mService.getRasp(query, "").enqueue(object : Callback<RaspItem?> {
            // A failed request leaves the calendar without markers and shows nothing to the user.
            override fun onFailure(call: Call<RaspItem?>, t: Throwable) {
            }
            override fun onResponse(call: Call<RaspItem?>, response: Response<RaspItem?>) {
                // onResponse also runs for HTTP error codes; in that case getCalendarData's
                // body()!! throws, and its catch logs the exception.
                getCalendarData(response, compactCalendar)
            }
        })
        dateText.setOnClickListener {
            calDialog.show()
        }

        /** Настройка Тулбара */
        val toolbar = findViewById<Toolbar>(R.id.raspToolBar)
        toolbar.title = toolbarTitle
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        val actionBar = supportActionBar!!
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back)
        actionBar.setDisplayHomeAsUpEnabled(true)

        /** Фильтр по учебным семестрам */
        val semesterFilter = findViewById<Spinner>(R.id.semesterFilter)
        val adapter = ArrayAdapter(this,
            R.layout.semester_list_item, resources.getStringArray(
                R.array.Semesters
            ))
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        semesterFilter.adapter = adapter
        // The spinner reports its initial selection to onItemSelected, and that call triggers the
        // first getRaspData; onCreate makes no direct request for the list.
        semesterFilter.setSelection(2)

        /** Фильтр по неделе */
        val allSemesterCheck = findViewById<CheckBox>(R.id.allSemester)
        // Both branches clear the list and refetch. The checked branch passes an empty date; the
        // unchecked one passes the label's date again.
        allSemesterCheck.setOnCheckedChangeListener { _, _ ->
            if(allSemesterCheck.isChecked) {
                progressBar.visibility = View.VISIBLE
                recyclerRasp.adapter = null
                getRaspData(type, param, semester, "")
            } else {
                progressBar.visibility = View.VISIBLE
                recyclerRasp.adapter = null
                getRaspData(type, param, semester, dateText.text.toString())
            }
        }
        semesterFilter.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                getRaspData(type, param, semester, dateText.text.toString())
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                viewAdapter: View?,
                position: Int,
                id: Long
            ) {
                // The selected text is mapped to 1, 2 or 3; text that matches none of the three
                // keeps the previous semester value.
                semester = when(semesterFilter.selectedItem.toString()) {
                    "Осень" -> 1
                    "Весна" -> 2
                    "Все" -> 3
                    else -> semester
                }
                progressBar.visibility = View.VISIBLE
                noRasp.visibility = View.GONE
                recyclerRasp.adapter = null
                getRaspData(type, param, semester, dateText.text.toString())
            }
        }


        /** Проверка обновлений */
        lifecycleScope.launch(Dispatchers.IO) {
            val retrofitService = Common.retrofitServiceGit
            try {
                val call = retrofitService.getReleases()
                val response = call.awaitResponse()
                if (response.isSuccessful) {
                    // An empty body makes !! throw, and the catch below ends the check quietly.
                    val release = response.body()!!
                    val info = packageManager.getPackageInfo(packageName, 0)

                    val versionName = info.versionName
                    // The "-beta" suffix is stripped here and from the release tag, so a local
                    // "1.4.0-beta" compares as (1, 4, 0).
                    val version = versionName.replace("-beta", "")
                    val lastVersion = release.tag_name
                    val infoUpdate = release.body
                    // A release with no assets makes [0] throw, and the check ends in the catch.
                    val downloadUrl = release.assets[0].browser_download_url

                    val versionVals = version.split(".")
                    val xV = versionVals[0].toInt()
                    val yV = versionVals[1].toInt()
                    val zV = versionVals[2].toInt()
                    // The three parts are compared in order, so "1.2.10" is newer than "1.2.9".
                    // Fewer than three dotted numeric parts throws, and the catch below ends the
                    // update check.
                    val versionParts = Triple(xV, yV, zV)

                    val lversionVals = lastVersion.replace("-beta", "").split(".")
                    val xlV = lversionVals[0].toInt()
                    val ylV = lversionVals[1].toInt()
                    val zlV = lversionVals[2].toInt()
                    val lversionParts = Triple(xlV, ylV, zlV)

                    // compareValuesBy compares the first parts, then the second, then the third.
                    // For example, a local (2, 0, 0) against a release (1, 9, 9) is positive, so
                    // nothing opens; an equal version gives 0 and also opens nothing.
                    if (compareValuesBy(versionParts, lversionParts, { it.first }, { it.second }, { it.third }) < 0) {
                        withContext(Dispatchers.Main) {
                            val intent = Intent(this@Rasp, UpdateActivity::class.java)
                            intent.putExtra("versionUpdate", lastVersion)
                            intent.putExtra("infoUpdate", infoUpdate)
                            intent.putExtra("downloadUrl", downloadUrl)
                            startActivity(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                /** Ошибки проверки обновлений игнорируются */
            }
        }
    }

    /** Настройка Меню (иконки в тулбаре) */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_rasp, menu)
        val compViewMenu = menu.findItem(R.id.action_compactViewCheck)
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The check mark mirrors the stored "appCompactView" flag that onOptionsItemSelected
        // toggles.
        if (mPrefs.getBoolean("appCompactView", false)) {
            compViewMenu.isChecked = true
        } else {
            compViewMenu.isChecked = false
        }
        return true
    }

    /** Снимок раписания */
    fun getScreenshotFromRecyclerView(view: RecyclerView): File {
        val adapter = view.adapter
        var bigBitmap: Bitmap? = null
        if (adapter != null) {
            val size = adapter.itemCount
            var height = 0
            val paint = Paint()
            var iHeight = 0
            // LruCache's default sizeOf counts each bitmap as 1, so this limit is a number of
            // entries: maxMemory in KiB divided by 8. For example, a 256 MiB heap gives 262144 / 8
            // = 32768 entries.
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            val cacheSize = maxMemory / 8
            val bitmapCache = LruCache<String, Bitmap>(cacheSize)
            for (i in 0 until size) {
                // The holders come straight from the adapter, so they are separate from the rows
                // the RecyclerView is showing.
                val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
                adapter.onBindViewHolder(holder, i)
                holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
                holder.itemView.isDrawingCacheEnabled = true
                holder.itemView.buildDrawingCache()
                val drawingCache = holder.itemView.drawingCache
                if (drawingCache != null) {
                    bitmapCache.put(i.toString(), drawingCache)
                }
                // The heights of all items are summed, including any item whose drawing cache was
                // null.
                height += holder.itemView.measuredHeight
            }
            // The canvas is as tall as all the items together; for example, items of 200, 150 and
            // 300 px give a 650 px bitmap.
            bigBitmap = Bitmap.createBitmap(view.measuredWidth, height, Bitmap.Config.ARGB_8888)
            val bigCanvas = Canvas(bigBitmap)
            bigCanvas.drawColor(Color.WHITE)
            for (i in 0 until size) {
                val bitmap = bitmapCache[i.toString()]
                // iHeight moves down by each bitmap's height, so the items are drawn top to bottom
                // in adapter order.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
                iHeight += bitmap.height
                bitmap.recycle()
            }
        }
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS)
        // When the adapter is null, bigBitmap stays null, nothing is compressed and the file is
        // created empty.
        val image = File(path, "raspScreenshot" + Date().time + ".jpg" )
        val out = FileOutputStream(image)
        bigBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out)
        out.flush()
        out.close()
        return image
    }

    /**
     * The method returns true for every item, whether or not one of the branches handled it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        /** Добавление расписания в избранное */
        if (item.itemId == R.id.action_addFavor) {
            val db = AppDatabase.getDatabase(this)

            lifecycleScope.launch(Dispatchers.IO) {
                // Every favourite is read on IO and filtered in memory before the insert is
                // decided.
                val favor = db.getRaspDataDao().getFavoritesData()
                // A favourite is the same schedule only when both its type and apiId match.
                val favoriteSearch = favor.filter { it.apiId == param && it.type == type }
                withContext(Dispatchers.Main) {
                    if(favoriteSearch.isEmpty()) {
                        // The favourite stores the current type, param and toolbar title, so
                        // reopening it needs exactly these three values.
                        val favorite = FavoritesData(0, type, param, toolbarTitle)
                        db.getRaspDataDao().insertFavoritesData(favorite)
                        Toast.makeText(this@Rasp,"Добавлено в изранное", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@Rasp,"Уже в избранном", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            return true
        }

        /** Снимок на всю неделю*/
        if (item.itemId == R.id.action_exportAndSend) {

            val allSemesterCheck = findViewById<CheckBox>(R.id.allSemester)
            // The image is only produced when the list is limited to the chosen date; with the
            // whole period shown, only the toast appears.
            if(allSemesterCheck.isChecked) {
                Toast.makeText(this, "Выгрузку можно сделать только за неделю",
                    Toast.LENGTH_SHORT).show()
            } else {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "image/jpeg"
                // FileProvider.getUriForFile throws IllegalArgumentException unless the
                // "$packageName.provider" authority is configured with a path that covers the
                // Downloads file.
                sharingIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this,
                        "$packageName.provider",
                        getScreenshotFromRecyclerView(findViewById<RecyclerView>(R.id.raspRecycler))
                    )
                )
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }

        }

        /** Компактный вид */
        if (item.itemId == R.id.action_compactViewCheck) {
            val mainPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            // The item's checked state is flipped by hand here, and the new state is stored under
            // "appCompactView".
            if (!item.isChecked) {
                item.isChecked = true
                mainPreferences.edit().putBoolean("appCompactView", true).apply()
                // Both branches rebuild the adapter from listData after saving the flag, so the
                // list is redrawn in the new mode without a network request; the branches differ
                // only in the stored value.
                if (listData != null) {
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.VISIBLE
                    val adapter = raspRecyclerAdapter(this, listData, type)
                    val raspRecycler = findViewById<RecyclerView>(R.id.raspRecycler)
                    raspRecycler.adapter = adapter
                    progressBar.visibility = View.GONE
                }
            } else {
                item.isChecked = false
                mainPreferences.edit().putBoolean("appCompactView", false).apply()
                if (listData != null) {
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.VISIBLE
                    val adapter = raspRecyclerAdapter(this, listData, type)
                    val raspRecycler = findViewById<RecyclerView>(R.id.raspRecycler)
                    raspRecycler.adapter = adapter
                    progressBar.visibility = View.GONE
                }
            }
        }

        // android.R.id.home is the back arrow set up in onCreate.
        if (item.itemId == android.R.id.home) {
            finish() /** Стрелка назад в меню */
            return true
        }

        return true
    }

    /** Данные для календаря */
    private fun getCalendarData(response: Response<RaspItem?>, compactCalendar: CompactCalendarView) {
        // For each entry, the part of дата before "T" is split on "-" into year, month and day,
        // and that day gets an event coloured by the first word of дисциплина. The words "лаб",
        // "пр." and "лек" each have a colour, and "кон", "экз", "зач" and "зчО" share one; any
        // other word adds no marker.
        try {
            val raspItem = response.body()!!
            val raspList = raspItem.data.rasp

            for (item in raspList) {
                val fulldate = item.дата.split("T")[0].split("-")

                val day = fulldate[2].toInt()
                val month = fulldate[1].toInt()
                val year = fulldate[0].toInt()

                val calendarDate = Calendar.getInstance()
                // Calendar months start at 0, so month 3 from the string becomes index 2. The time
                // of day is left at the current clock time.
                calendarDate.set(year, (month - 1), day)

                if (item.дисциплина.split(" ")[0] == "лаб") {
                    val event = Event(
                        ContextCompat.getColor(baseContext, R.color.darkBlue), calendarDate.timeInMillis, "")
                    compactCalendar.addEvent(event)
                } else if (item.дисциплина.split(" ")[0] == "пр.") {
                    val event = Event(ContextCompat.getColor(baseContext, R.color.orange),
                        calendarDate.timeInMillis, "")
                    compactCalendar.addEvent(event)
                } else if (item.дисциплина.split(" ")[0] == "лек") {
                    val event = Event(ContextCompat.getColor(baseContext, R.color.green),
                        calendarDate.timeInMillis, "")
                    compactCalendar.addEvent(event)
                } else if (item.дисциплина.split(" ")[0] == "кон" || item.дисциплина.split(" ")[0] == "экз" || item.дисциплина.split(" ")[0] == "зач" || item.дисциплина.split(" ")[0] == "зчО") {
                    val event = Event(ContextCompat.getColor(baseContext, R.color.blue),
                        calendarDate.timeInMillis, "")
                    compactCalendar.addEvent(event)
                }
            }
        } catch (ex: Exception) {
            // Any parse failure stops the loop; events added before it stay on the calendar.
            Log.d("Error", "getCalendarData: $ex")
        }
    }

    /** ---------------- Работа с базой данных ------------------- */

    /** Внесение расписания в базу данных */
    internal fun addRaspToDb(parameter: Int, raspList: List<RaspX>) {
        // deleteAllRasp runs before the insert in the same coroutine, so the insert always follows
        // the delete. The saved date string is what onConnectionError later shows as the data's
        // age.
        val db = AppDatabase.getDatabase(baseContext)
        lifecycleScope.launch(Dispatchers.IO) {
            db.getRaspDataDao().deleteAllRasp()
            withContext(Dispatchers.Main) {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU"))
                val raspData = RaspData(0, type, parameter, raspList, sdf.format(Date().time))
                db.getRaspDataDao().insertRaspData(raspData)
            }
        }
    }
    /** Вызов из БД, если нет соединения с сервером */
    internal fun onConnectionError() {
        // Called on the main thread from getRaspData when the response is unsuccessful or the
        // request throws.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val db = AppDatabase.getDatabase(baseContext)
        // The cached list is looked up by type and param, so another type's list with the same id
        // is not shown.
        val raspData = db.getRaspDataDao().getRaspData(type, param)
        if (raspData != null) {
            val raspRecycler = findViewById<RecyclerView>(R.id.raspRecycler)
            // The item view cache is set to the list size, the same as after a successful load.
            raspRecycler.setItemViewCacheSize(raspData.raspData.size)
            raspRecycler.adapter = raspRecyclerAdapter(this, raspData.raspData, type)
            raspRecycler.layoutManager = LinearLayoutManager(this)
            progressBar.visibility = View.GONE

            val tvWarning = findViewById<TextView>(R.id.tvWarning)
            tvWarning.visibility = View.VISIBLE
            val text = "Данные от: ${raspData.dateString}"
            tvWarning.text = text
        } else {
            // With no stored record, only a toast appears, and the list area stays empty.
            Toast.makeText(this, "Сервер недоступен попробуйте позже", Toast.LENGTH_SHORT).show()
            progressBar.visibility = View.GONE
        }
    }
    /** Доступ к Api для получения расписания */
    private fun getRaspData(type: String, parameter: Int, semester: Int, dateStr: String) {
        val dateText = findViewById<TextView>(R.id.date_Text)
        val allSemesterCheck = findViewById<CheckBox>(R.id.allSemester)
        var date = dateStr
        val query    = HashMap<String, Int>()
        val noRasp = findViewById<TextView>(R.id.noRasp)
        noRasp.visibility = View.GONE
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        /** Запрос на получение расписания */
        lifecycleScope.launch(Dispatchers.IO) {
            if (type == "teacher") {
                query["idTeacher"] = parameter
            } else if (type == "aud") {
                query["idAudLine"] = parameter
            } else if (type == "group") {
                query["idGroup"] = parameter
            }

            // The checkbox overrides the dateStr argument, so every caller gets the whole period
            // while it is checked.
            if (allSemesterCheck.isChecked) {
                date = ""
            }

            try {
                val rasp = mService.getRasp(query, date)
                val response = rasp.awaitResponse()

                if (response.isSuccessful) {
                    val raspItem = response.body()!!
                    var raspList = raspItem.data.rasp
                    // For example, semester 2 keeps only entries with код_Семестра 2; semester 3
                    // keeps everything the server returned.
                    if (semester == 1 || semester == 2) {
                        raspList = raspList.filter { it.код_Семестра == semester }
                    }
                    withContext(Dispatchers.Main) {
                        if (!raspList.isNullOrEmpty()) {
                            listData = raspList
                            val adapter = raspRecyclerAdapter(this@Rasp, raspList, type)

                            val raspRecycler = findViewById<RecyclerView>(R.id.raspRecycler)
                            raspRecycler.setItemViewCacheSize(raspList.size)
                            raspRecycler.adapter = adapter
                            raspRecycler.layoutManager = LinearLayoutManager(this@Rasp)

                            progressBar.visibility = View.GONE
                            dateText.visibility = View.VISIBLE

                            // When no entry has that date, firstMatch is null and indexOf returns
                            // -1.
                            val firstMatch = raspList.firstOrNull { it.дата == dateTstring }
                            val position = raspList.indexOf(firstMatch)
                            raspRecycler.scrollToPosition(position)
                            // The list is saved only after a successful, non-empty load, so empty
                            // results never replace the stored copy.
                            addRaspToDb(parameter, raspList) /** запись расписания в бд */
                        } else {
                            val raspRecycler = findViewById<RecyclerView>(R.id.raspRecycler)
                            raspRecycler.adapter = null
                            noRasp.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            dateText.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // HTTP error codes take the same fallback as exceptions: the stored list for
                    // this type and id.
                    withContext(Dispatchers.Main) {
                        onConnectionError()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onConnectionError()
                }
            }
        }
    }
}
