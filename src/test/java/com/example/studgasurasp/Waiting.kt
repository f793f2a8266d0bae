/*
 * Provides a polling wait that lets background results reach the main looper.
 */
package com.example.studgasurasp

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: the app's requests finish on Dispatchers.IO and then
 * post their results to the main thread. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        // Fails the test after the deadline instead of hanging.
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
