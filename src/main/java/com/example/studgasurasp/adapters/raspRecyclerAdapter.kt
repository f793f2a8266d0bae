/*
 * Renders RaspX entries as cards showing discipline, times, room, teacher, group and a reformatted
 * date. The time block is coloured according to the discipline's first word, and a day header
 * appears above the first entry of each date. The compact-view flag comes from the default shared
 * preferences once, when the adapter is built. That flag and the type string hide fields on every
 * bind.
 */
package com.example.studgasurasp.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.example.studgasurasp.R
import com.example.studgasurasp.apiRasp.Rasp.RaspX

import java.text.SimpleDateFormat
import java.util.Locale

class raspRecyclerAdapter(
    val context: Context,
    val list: List<RaspX>,
    val type: String
) :  RecyclerView.Adapter<raspRecyclerAdapter.ViewHolder>(){

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val mainPreferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This is read once at construction, so changing the preference affects only adapters created
     * afterwards.
     */
    val compactView : Boolean = mainPreferences.getBoolean("appCompactView", false)
    var prevDate : String = ""
    var numOfEx : Int = 100

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val tvDiscipline : TextView = view.findViewById(R.id.tvDiscipline)
        val tvTimeStart : TextView = view.findViewById(R.id.tvTimeStart)
        val tvTimeEnd : TextView = view.findViewById(R.id.tvTimeEnd)
        val tvDate : TextView = view.findViewById(R.id.tvDate)
        val tvAud : TextView = view.findViewById(R.id.tvAud)
        val tvPrepod : TextView = view.findViewById(R.id.tvPrepod)
        val tvGroup : TextView = view.findViewById(R.id.tvGroup)
        val timeCl : ConstraintLayout = view.findViewById(R.id.timeColorCL)
        val header : CardView = view.findViewById(R.id.headerRaspCV)
        val tvDayRasp : TextView = view.findViewById(R.id.tvDayRasp)
        val tvDayDateRasp : TextView = view.findViewById(R.id.tvDayDateRasp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.rasp_recycleritem, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDiscipline.text = list[position].дисциплина
        // The time block colour depends on the first word of the discipline
        if (list[position].дисциплина.split(" ")[0] =="лек"){
            holder.timeCl.setBackgroundColor(ContextCompat.getColor(context,R.color.green))
        }
        else if (list[position].дисциплина.split(" ")[0] !="кон" &&
            list[position].дисциплина.split(" ")[0] !="экз" &&
            list[position].дисциплина.split(" ")[0] !="зач" &&
            list[position].дисциплина.split(" ")[0] !="зчО"){
            // This branch is reached when the first word is none of "кон", "экз", "зач" or "зчО".
            // "пр." gives orange, "лаб" gives dark blue, and any other word sets no colour here.
            if (list[position].дисциплина.split(" ")[0] == "пр."){
                holder.timeCl.setBackgroundColor(ContextCompat.getColor(context,R.color.orange))
            }
            else if (list[position].дисциплина.split(" ")[0] == "лаб"){
                holder.timeCl.setBackgroundColor(ContextCompat.getColor(context,R.color.darkBlue))
            }
        }
        else {
            // Entries whose first word is "кон", "экз", "зач" or "зчО" all share the blue colour.
            holder.timeCl.setBackgroundColor(ContextCompat.getColor(context,R.color.blue))
        }

        // дата is expected in year-month-day'T'hour:minute:second form, and parse throws
        // ParseException when it does not match. desFormat turns the result into day.month.year,
        // which is used for both the header and tvDate.
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("", ""))
        val date = sourceFormat.parse(list[position].дата)
        val desFormat = SimpleDateFormat("dd.MM.yyyy", Locale("", ""))

        // The day header is shown only on the first lesson of each date
        if (list[position].номерЗанятия == list.filter { it.дата == list[position].дата }[0].номерЗанятия &&
            list[position].код == list.filter { it.дата == list[position].дата }[0].код) {
            // An entry counts as first when its номерЗанятия and код both equal those of the
            // earliest list entry with the same дата. For example, if entries A, B and C share one
            // дата and A comes first, only A shows the header.
            holder.tvDayRasp.text = list[position].день_недели
            holder.tvDayDateRasp.text = desFormat.format(date)
            holder.header.visibility = View.VISIBLE
        }
        else holder.header.visibility = View.GONE

        holder.tvDate.text = desFormat.format(date)
        holder.tvGroup.text = list[position].группа
        holder.tvAud.text = list[position].аудитория
        holder.tvTimeStart.text = list[position].начало
        holder.tvTimeEnd.text = list[position].конец
        holder.tvPrepod.text = list[position].преподаватель

        // A teacher's schedule hides the teacher field. Compact view below hides it for every
        // type.
        if (type == "teacher") holder.tvPrepod.visibility = View.GONE

        if (compactView){
            holder.tvGroup.visibility = View.GONE
            holder.tvPrepod.visibility = View.GONE
            holder.tvDate.visibility = View.GONE
            // Clearing the compound drawables removes any icon set beside the room text.
            holder.tvAud.setCompoundDrawables(null,null,null,null)
        }

        prevDate = list[position].день_недели
        numOfEx = list[position].номерЗанятия
    }

}
