/*
 * Settings screen that applies the stored font-size style, then hosts a preference fragment
 * inflated from root_preferences. The theme switch changes night mode at once through
 * AppCompatDelegate. A new font size only shows a toast, and takes effect when a screen is next
 * created and reads the preference again.
 */
package com.example.studgasurasp

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // An unset key falls back to "Средний", the medium style. Any value other than the two
        // checked here sets no style.
        val appFontSize = prefs.getString("appFontSize","Средний")
        if(appFontSize.equals("Маленький")){
            setTheme(R.style.FontStyle_Small)
        }
        else if(appFontSize.equals("Средний")){
            setTheme(R.style.FontStyle_Medium)
        }

        // setTheme runs before super.onCreate and setContentView so the chosen style applies when
        // the layout is inflated.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, so no duplicate is added.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        // Shows the up arrow in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }



    class SettingsFragment : PreferenceFragmentCompat(){

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

            // The same style is applied to the fragment's context before the preferences are
            // inflated.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val appFontSize = sharedPrefs.getString("appFontSize","Средний")

            if(appFontSize.equals("Маленький")){
                requireContext().setTheme(R.style.FontStyle_Small)
            }
            else if(appFontSize.equals("Средний")){
                requireContext().setTheme(R.style.FontStyle_Medium)
            }

            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            //слушатель тумблера в настройках
            val themePreference = findPreference<SwitchPreference>("theme")!!
            // The switch toggles before this click listener runs, so isChecked is already the new
            // state. Returning true marks the click as handled.
            themePreference.setOnPreferenceClickListener{

                if(themePreference.isChecked){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                true
            }

            //слушатель смены размера шрифта в настройках
            val fontSizePreference = findPreference<ListPreference>("appFontSize")!!
            // Returning true lets the new value be saved. Nothing is restyled now.
            fontSizePreference.setOnPreferenceChangeListener { _, _ ->

                Toast.makeText(requireContext(),"Перезапустите приложение для изменений", Toast.LENGTH_SHORT).show()
                true
            }
        }
    }
}
