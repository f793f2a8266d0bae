/*
 * Sets up the main screen and decides what to open at launch. The font-size style from default
 * preferences is applied before the layout is inflated; then the toolbar and bottom navigation are
 * wired to the navigation controller. The "AppPrefs" values lastType, lastParam and toolbarTitle
 * are passed on to Rasp, while the "open_last" flag chooses between reopening Rasp and checking
 * for a newer release. The release check runs on the IO dispatcher and switches to Main only to
 * start UpdateActivity. The options menu opens SettingsActivity or AboutActivity.
 */
package com.example.studgasurasp

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.example.studgasurasp.common.Common
import com.example.studgasurasp.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class MainActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    /**
     * setTheme runs before super.onCreate and setContentView so that the chosen font style applies
     * to every inflated view. A missing key falls back to "Средний", which gives Medium. Any
     * stored value other than the two checked strings leaves the activity's own theme unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val mainPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val appFontSize = mainPreferences.getString("appFontSize", "Средний")
        if (appFontSize == "Маленький"){
            setTheme(R.style.FontStyle_Small)
        }else if (appFontSize == "Средний"){
            setTheme(R.style.FontStyle_Medium)
        }
        // With this set to false, the content is laid out behind the system bars rather than inset
        // from them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.titleMarginStart = 50
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.panel))
        val navView = findViewById<BottomNavigationView>(R.id.bottomNav)
        val navController = findNavController(R.id.nav_graph)
        navView.setupWithNavController(navController)

        // An empty lastType is the marker that nothing has been saved yet; lastParam then reads as
        // 0.
        val sharedPrefs: SharedPreferences? = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        val lastType = sharedPrefs?.getString("lastType", "")
        val lastParam = sharedPrefs?.getInt("lastParam", 0)
        val toolbarTitle = sharedPrefs?.getString("toolbarTitle", "")

        val openLastPref = mainPreferences.getBoolean("open_last", true)

        val themePref = mainPreferences.getBoolean("theme", false)
        if (themePref){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // There are three outcomes: a saved lastType with open_last on opens Rasp; open_last off
        // runs the release check; open_last on with nothing saved does neither.
        if (lastType != "" && openLastPref){
            // The null check opens Rasp only on a fresh start, not when the activity is recreated,
            // for example after rotation or a night-mode change.
            if (savedInstanceState == null){
                val intent = Intent(this, Rasp::class.java)
                intent.putExtra("type", lastType)
                intent.putExtra("parameter", lastParam)
                intent.putExtra("toolbarTitle", toolbarTitle)
                startActivity(intent)
            }
        }
        else if (!openLastPref){
            lifecycleScope.launch(Dispatchers.IO) {
                try{
                    val response = Common.retrofitServiceGit.getReleases().awaitResponse()
                    if (response.isSuccessful){
                        // A null body, a null versionName or an empty assets list throws here, and
                        // the catch below swallows it, so no update screen appears.
                        val res = response.body()!!
                        val versionName = packageManager.getPackageInfo(packageName, 0).versionName!!
                        val version = versionName.replace("-beta", "")
                        val lastVersion = res.tag_name
                        val infoUpdate = res.body
                        val downloadUrl = res.assets[0].browser_download_url

                        // Versions are compared part by part after "-beta" is removed, so
                        // "1.2.10" is newer than "1.2.9".
                        val versionVals = version.split(".")
                        // Indexing assumes three dot-separated numeric parts. Fewer parts or
                        // non-digits throw, and the catch ends the check. For example, installed
                        // "1.2.9-beta" gives (1,2,9).
                        val xV = versionVals[0].toInt()
                        val yV = versionVals[1].toInt()
                        val zV = versionVals[2].toInt()
                        val versionParts = Triple(xV, yV, zV)
                        val lversionVals = lastVersion.replace("-beta", "").split(".")
                        val xlV = lversionVals[0].toInt()
                        val ylV = lversionVals[1].toInt()
                        val zlV = lversionVals[2].toInt()
                        val lversionParts = Triple(xlV, ylV, zlV)
                        // UpdateActivity opens only when the release is strictly newer than the
                        // installed one.
                        if (compareValuesBy(versionParts, lversionParts, { it.first }, { it.second }, { it.third }) < 0){
                            // Starting an activity from the IO coroutine is moved onto the main
                            // thread.
                            withContext(Dispatchers.Main){
                                val intent = Intent(this@MainActivity, UpdateActivity::class.java)
                                intent.putExtra("versionUpdate", lastVersion)
                                intent.putExtra("infoUpdate", infoUpdate)
                                intent.putExtra("downloadUrl", downloadUrl)
                                startActivity(intent)
                            }
                        }
                    }
                }catch (e: Exception){
                    // The update check is optional; failures are ignored.
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Both checks are separate ifs, but each item id matches at most one of them. Settings returns
     * true; About starts its activity and then still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
        if (item.itemId == R.id.action_about) {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }
        if (item.itemId == R.id.action_settings) return true
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up navigation is first handled by the navigation controller with the app bar configuration;
     * otherwise it falls back to the default behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
