/*
 * Robolectric tests of HomeActivity's online tabs against StubServer with Wi-Fi on. Each test
 * clicks a tab, waits on the RecyclerView through waitFor, searches through the field's IME
 * action, and checks both the cells and the requests the server logged. Notified follows the
 * adapter's change notifications, so a test can tell that cells were announced and not just
 * present. asked() reads page numbers and queries back from server.requests to prove that each
 * page is fetched once and that a new search or a reopened tab starts again at page 1.
 */
package com.priletec.priletec

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.model.PixabayImageList
import com.priletec.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The item count that [adapter]'s change notifications add up to. */
private class Notified(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {
    /**
     * The count starts from the adapter's current count. onChanged resets it to the adapter's
     * count, and each insert adds its range, so pages of 30 and 6 inserted after an empty start
     * reach 36. Removals are not followed.
     */
    var count = adapter.itemCount
    init { adapter.registerAdapterDataObserver(this) }
    override fun onChanged() { count = adapter.itemCount }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { count += itemCount }
}

/** The Pixabay and Unsplash tabs against the stand-in server (36 photos, 30 a page). */
@RunWith(RobolectricTestRunner::class)
class HomeOnlineTest {
    private lateinit var server: StubServer
    private lateinit var home: HomeActivity

    @Before
    fun start() {
        server = StubServer.start()
        setWifi(true)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(home).clearNextStartedActivities() // the storage-permission request, unanswered here
    }

    @After
    fun stop() = server.stop()

    private val search get() = home.binding.editTextHomePixabaySearch

    private fun search(text: String) {
        search.setText(text)
        // This fires the field's editor-action listener as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Waits for [count] cells; past the first page the user scrolls to reach them. */
    private fun waitFor(list: RecyclerView, count: Int) {
        // For 36, it waits until there are at least 30 cells, scrolls 2000 px to reach the end so
        // page 2 loads, then waits for exactly 36. For 2, the first wait already needs 2 cells and
        // no scroll happens.
        waitUntil { list.adapter!!.itemCount >= minOf(count, 30) }
        if (count > 30) list.scrollBy(0, 2000)
        waitUntil { list.adapter!!.itemCount == count }
    }

    /** Taps the first cell: Blur opens with a temp copy of [image], which Glide downloaded. */
    private fun tapFirstOpensBlur(list: RecyclerView, image: String) {
        tap(list, 0)
        assertBlurGetsCopyOf(home, nextStarted(home), File("stubs/data/images", image))
    }

    @Test
    fun pixabayPagesSearchesClearsAndOpensBlur() {
        home.binding.imageViewHomePixabay.performClick()
        val list = home.binding.recyclerViewHomePixabay
        // The 36 cells are 30 from page 1 plus 6 from page 2.
        waitFor(list, 36)

        search("cat")
        waitFor(list, 2)
        search("")
        waitFor(list, 36)

        search("dog")
        waitFor(list, 1)
        val t = SystemClock.uptimeMillis()
        val x = search.right - 1f
        // A down event at the field's rightmost pixel must empty the text and bring back the
        // unfiltered 36 without another search action.
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        assertEquals("", search.text.toString())
        waitFor(list, 36)

        search("zebra")
        // A search with no hits shows the empty-state text, and the next search with a hit must
        // hide it again.
        waitUntil { home.binding.textViewNoSearchResults.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        search("lighthouse")
        waitFor(list, 1)
        assertEquals(View.GONE, home.binding.textViewNoSearchResults.visibility)
        tapFirstOpensBlur(list, "p6.png")
    }

    @Test
    fun unsplashFeedSearchAndTapOpenBlur() {
        home.binding.imageViewHomeUnplash.performClick()
        val list = home.binding.recyclerViewHomeUnSplash
        waitFor(list, 36)
        search("kitten")
        waitFor(list, 1)
        search("")
        waitFor(list, 36)
        search("sofa")
        waitFor(list, 1)
        tapFirstOpensBlur(list, "p1.png")
    }

    /** The value of [param] (the page number by default) in each request for [path], in order. */
    private fun asked(path: String, param: String = "page") = server.requests.filter { it.startsWith(path) }
        .map { Regex("[?&]$param=([^&]*)").find(it)?.groupValues?.get(1).orEmpty() }

    @Test
    fun pixabayAsksEachPageOnceAtTheListsEnd_searchAndReopenStartAfresh() {
        home.binding.imageViewHomePixabay.performClick()
        val list = home.binding.recyclerViewHomePixabay
        val notified = Notified(list.adapter!!)
        waitFor(list, 36)
        assertEquals(36, notified.count)
        list.scrollBy(0, -50)
        waitFor(list, 36) // back at the end with both pages in: no third is asked for

        search("photo")
        waitFor(list, 36)

        search("cat")
        waitFor(list, 2)
        home.binding.imageViewHomeUnplash.performClick()
        home.binding.imageViewHomePixabay.performClick()
        // Reopening the tab drops the 'cat' query, so only page 1 of the plain feed loads.
        // idleFor(500) gives any stray page-2 request time to show up before counting.
        waitFor(list, 30)
        idleFor(500)
        assertEquals(30, list.adapter!!.itemCount)
        // The pages asked for are feed 1 and 2, 'photo' 1 and 2, 'cat' 1 (its 2 hits fit one
        // page), and 1 for the reopen.
        assertEquals(listOf("1", "2", "1", "2", "1", "1"), asked("/pixabay/api/"))
        // asked() gives an empty q for requests that carry none, as the plain feed's requests do.
        assertEquals(listOf("", "", "photo", "photo", "cat", ""), asked("/pixabay/api/", "q"))
    }

    @Test
    fun pixabayPageCountFollowsTheHitsAClientCanReach() {
        // Pages follow totalHits, not total: ceil(500 / 30) = 17, where 9000 would give 300.
        assertEquals(17, PixabayImageList(total = 9000, totalHits = 500, hits = emptyList()).getTotalOfPages())
    }

    @Test
    fun unsplashAsksEachPageOnceAtTheListsEnd_searchAndReopenStartAfresh() {
        home.binding.imageViewHomeUnplash.performClick()
        val list = home.binding.recyclerViewHomeUnSplash
        val notified = Notified(list.adapter!!)
        waitFor(list, 36)
        assertEquals(36, notified.count)

        search("photo")
        waitFor(list, 36)

        home.binding.imageViewHomePixabay.performClick()
        home.binding.imageViewHomeUnplash.performClick()
        waitFor(list, 30)
        idleFor(500)
        assertEquals(30, list.adapter!!.itemCount)
        // Searches go to their own path. The feed log is therefore 1, 2, then 1 for the reopen,
        // and the search log holds only the 'photo' pages 1 and 2.
        assertEquals(listOf("1", "2", "1"), asked("/unsplash/photos"))
        assertEquals(listOf("1", "2"), asked("/unsplash/search/photos"))
    }

    @Test
    fun noNetworkToasts() {
        setWifi(false)
        home.binding.imageViewHomePixabay.performClick()
        // With no active network, a tab click only toasts. The reset makes the second check see
        // the toast from the Unsplash click.
        assertEquals(home.getString(R.string.label_no_internet), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        home.binding.imageViewHomeUnplash.performClick()
        assertEquals(home.getString(R.string.label_no_internet), ShadowToast.getTextOfLatestToast())
    }
}
