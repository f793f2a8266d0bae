/*
 * Adds favourites from schedule screens, then checks that the favourites tab lists them in
 * insertion order, opens the chosen one and deletes one.
 */
package com.example.studgasurasp

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.studgasurasp.adapters.favoritesRecyclerAdapter
import com.example.studgasurasp.data.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FavouritesTest : AppTest() {
    /**
     * Toasts are cleared first, so the wait sees this click's toast and not one left from an
     * earlier call.
     */
    private fun addToFavourites(rasp: Rasp): String? {
        ShadowToast.reset()
        rasp.onOptionsItemSelected(rasp.findViewById<Toolbar>(R.id.raspToolBar).menu.findItem(R.id.action_addFavor))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun storesEachScheduleOnceAndListsOpensAndDeletesThem() {
        val group = openRasp("group", 12, "ПИ-21")
        assertEquals("Добавлено в изранное", addToFavourites(group))
        // A second add of the same type and id is refused, so the table keeps one row per
        // schedule.
        assertEquals("Уже в избранном", addToFavourites(group))
        // Teacher 12 shares its id with group 12 yet counts as another favourite, so a duplicate
        // must match on type as well as id.
        assertEquals("Добавлено в изранное", addToFavourites(openRasp("teacher", 12, "Иванов И.И.")))
        assertEquals(2, AppDatabase.getDatabase(context).getRaspDataDao().getFavoritesData().size)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.favoritesFragment
        // Lambdas find the list again each time, since the favourites view appears only after the
        // tab switch.
        val list = { main.findViewById<RecyclerView?>(R.id.favoritesRecycler)!! }
        val names = { (main.findViewById<RecyclerView?>(R.id.favoritesRecycler)?.adapter as favoritesRecyclerAdapter?)?.list?.map { it.name } }
        waitFor { names() == listOf("ПИ-21", "Иванов И.И.") }
        // The adapter can hold data before its rows are laid out, so this second wait makes sure
        // row 1 exists before it is clicked.
        waitFor { list().findViewHolderForAdapterPosition(1) != null }

        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Rasp::class.java.name, opened.component!!.className)
        assertEquals("teacher", opened.getStringExtra("type"))
        assertEquals(12, opened.getIntExtra("parameter", 0))
        assertEquals("Иванов И.И.", opened.getStringExtra("toolbarTitle"))

        (list().findViewHolderForAdapterPosition(0) as favoritesRecyclerAdapter.ViewHolder).delButton.performClick()
        waitFor { names() == listOf("Иванов И.И.") }
    }
}
