/*
 * Drives the real app under Robolectric against a running schedule server, then prints the main
 * list and the first schedule it opens.
 */
package com.example.studgasurasp

import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.filterRecyclerAdapter
import com.example.studgasurasp.adapters.raspRecyclerAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the host's part of the README's start command (start.sh), left out of the test run.
 * It starts the app from its launcher intent as a phone does, with Common pointed at the server
 * that -Drasp.server names, and prints what the screen shows; then it taps the first entry of the
 * list and prints the schedule screen that opens.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // setup takes the activity through create, start and resume, so its list requests go out.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.filterRecycler)
        // The list fills asynchronously from the server; waiting with a limit of 20 for a
        // non-empty adapter keeps the prints from running over an empty list.
        waitFor(20) { (list.adapter?.itemCount ?: 0) > 0 }
        println("== ${main.findViewById<Toolbar>(R.id.toolbar).title}")
        println("-- ${main.findViewById<Spinner>(R.id.raspFilter).selectedItem}")
        (list.adapter as filterRecyclerAdapter).list.forEach { println(it.name) }

        // Clicking the first entry makes the main activity ask for the schedule screen;
        // Robolectric records that intent instead of starting it, so the test takes it and builds
        // the activity itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val rasp = Robolectric.buildActivity(Rasp::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val lessons = rasp.findViewById<RecyclerView>(R.id.raspRecycler)
        // Loading ends either with an adapter on the lesson list or with the no-schedule view
        // shown, so either one ends the wait.
        waitFor(20) { lessons.adapter != null || rasp.findViewById<android.view.View>(R.id.noRasp).isShown }
        println("== ${rasp.findViewById<Toolbar>(R.id.raspToolBar).title}")
        (lessons.adapter as? raspRecyclerAdapter)?.list?.forEach {
            println("${it.день_недели} ${it.дата.take(10)} ${it.начало}-${it.конец} ${it.дисциплина}, ${it.группа}, ${it.преподаватель}")
        } ?: println(context.getString(R.string.no_rasp))
    }
}
