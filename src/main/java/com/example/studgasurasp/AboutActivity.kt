/*
 * Shows an "about" screen built from preferences: the activity picks a font theme from saved
 * settings, inflates the layout and hosts SettingsFragment. The fragment shows the installed
 * version name and wires two clickable entries. The version check fetches the latest Git release
 * on an IO coroutine and compares its major.minor.patch with the installed version. If the release
 * is newer, it opens UpdateActivity with the tag, release notes and download URL; otherwise, or on
 * failure, it writes a status into the entry's summary. The feedback entry opens a mail app
 * chooser.
 */
package com.example.studgasurasp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.example.studgasurasp.apiGit.ApiGitRequests
import com.example.studgasurasp.apiGit.github.GitHubRelease
import com.example.studgasurasp.common.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.awaitResponse

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView to affect the inflated views. A missing key
        // falls back to the medium style, and any value other than the two listed keeps the
        // manifest theme.
        val fontStyle: String? = PreferenceManager.getDefaultSharedPreferences(this).getString("appFontSize", "Средний")
        when (fontStyle) {
            "Маленький" -> setTheme(R.style.FontStyle_Small)
            "Средний" -> setTheme(R.style.FontStyle_Medium)
        }
        setContentView(R.layout.settings_activity)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.about_preferences, rootKey)

            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = pInfo.versionName

            val versionPreference: Preference? = findPreference("version")
            // The `!!` throws at screen creation if about_preferences has no "versionCheck" key.
            val versionCheckPreference: Preference = findPreference("versionCheck")!!
            versionCheckPreference.setOnPreferenceClickListener {
                versionCheckPreference.summary = "Проверка..."
                // The network call runs on IO inside the fragment's lifecycleScope, so it is
                // cancelled with the fragment. Every summary change is switched back to Main with
                // withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    val retrofitService: ApiGitRequests = Common.retrofitServiceGit
                    try {
                        // awaitResponse suspends until the call finishes, and transport failures
                        // throw into the catch below.
                        val response: Response<GitHubRelease> = retrofitService.getReleases().awaitResponse()
                        if (response.isSuccessful) {
                            val release: GitHubRelease = response.body()!!
                            // The "-beta" suffix is removed so that split yields only numbers, for
                            // example "1.4.2-beta" becomes [1, 4, 2]. Fewer than three parts or a
                            // non-numeric part throws, which is caught below.
                            val versionNow: String = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName!!.replace("-beta", "")
                            val versionLast: String = release.tag_name
                            val infoUpdate: String = release.body
                            // Only the first asset is used, and an empty assets list throws into
                            // the catch.
                            val downloadUrl: String = release.assets[0].browser_download_url

                            val versionVals = versionNow.split(".")
                            val xV = versionVals[0].toInt()
                            val yV = versionVals[1].toInt()
                            val zV = versionVals[2].toInt()
                            // The three parts are compared in order, so "1.2.10" is newer than
                            // "1.2.9".
                            val versionParts = Triple(xV, yV, zV)
                            val lversionVals = versionLast.replace("-beta", "").split(".")
                            val xlV = lversionVals[0].toInt()
                            val ylV = lversionVals[1].toInt()
                            val zlV = lversionVals[2].toInt()
                            val lversionParts = Triple(xlV, ylV, zlV)
                            // A negative result means the installed version is older. For example,
                            // 1.2.9 against 1.3.0 has equal first parts, and then 2 < 3 gives a
                            // negative result, so the update screen opens. Equal versions give 0,
                            // which reports no updates.
                            if (compareValuesBy(versionParts, lversionParts, { it.first }, { it.second }, { it.third }) < 0) {
                                withContext(Dispatchers.Main) {
                                    val intent = Intent(requireContext(), UpdateActivity::class.java)
                                    intent.putExtra("versionUpdate", versionLast)
                                    intent.putExtra("infoUpdate", infoUpdate)
                                    intent.putExtra("downloadUrl", downloadUrl)
                                    startActivity(intent)
                                    versionCheckPreference.summary = ""
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    versionCheckPreference.summary = "Обновлений нет"
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, whether from networking, parsing, indexing or a failed
                        // `!!`, ends here with the error summary and a long toast.
                        withContext(Dispatchers.Main) {
                            versionCheckPreference.summary = "Ошибка"
                            Toast.makeText(
                                context,
                                "Ошибка, сервер недоступен или токен устарел.Попробуйте позже.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Returning true marks the click as handled.
                return@setOnPreferenceClickListener true
            }

            versionPreference!!.summary = version

            val feedbackPreference: Preference = findPreference("feedback")!!
            feedbackPreference.setOnPreferenceClickListener { // установка обработчика нажатия
                val intent = Intent(Intent.ACTION_SENDTO) // Действие, кода мы хотим отправить данные
                intent.data =
                    Uri.parse("mailto:feedback@mail.example?subject=" + "Сообщение об ошибке") // Отправляем на почту
                try {
                    // If no app handles a mailto intent, ActivityNotFoundException is caught and a
                    // short toast is shown.
                    startActivity(Intent.createChooser(intent, "Отправка письма..."))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        R.string.mailclient_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }
        }
    }
}
