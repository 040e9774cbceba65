package com.altetor.qoqa.views.fragments

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.startQoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import java.io.Closeable
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import shopserver.ShopServer

/**
 * QoqaApp started as the process does, its debug server override pointing at the shop server's stand-in
 * ([ShopServer]), which answers "METHOD /path?query" with the JSON [answer] gives (null: 404; "422 {...}": that status),
 * or without one from the files in [data], and keeps each request line (and body) in [asked].
 */
class AppOnLocalServer(data: java.io.File? = null, answer: ((String) -> String?)? = null) : Closeable {
    private val server = ShopServer(data, answer, print = false)
    val asked = server.asked
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    /** The server's base URL, for answers that link back to it (images). */
    val url = server.url

    init {
        val base = RuntimeEnvironment.getApplication()
        base.getSharedPreferences("beta-config", Context.MODE_PRIVATE).edit()
            .putString("server_urls", JSONArray(listOf(url, url)).toString()).commit()
        startQoqaApp(base)
    }

    fun wasAsked(prefix: String) = synchronized(asked) { asked.any { it.startsWith(prefix) } }

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits (main looper and the IO dispatcher) until [done] holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle(10) }
    }

    /**
     * Attaches [view] again, so that its composition composes anew from the current state: once an earlier test has
     * run, this host delivers no frames, so state changes are not recomposed by themselves.
     */
    fun remount(view: android.view.View) {
        val parent = view.parent as android.view.ViewGroup
        val index = parent.indexOfChild(view)
        parent.removeView(view)
        parent.addView(view, index)
    }

    /**
     * Collects [pages] on the main thread as a paged list's LazyPagingItems does: after a run's first test this host
     * starts no composition's coroutines (the list's LaunchedEffect), so a list composed anew shows what was collected
     * here, from the flow's cache. Cancel the job when done.
     */
    fun <T : Any> collectPages(pages: Flow<PagingData<T>>): Job {
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        return CoroutineScope(Dispatchers.Main).launch { pages.collectLatest { presenter.collectFrom(it) } }
    }

    /** Opens [destination] in MainActivity and returns the activity and the fragment shown. */
    fun open(destination: Int, args: Bundle? = null): Pair<MainActivity, Fragment> {
        val (activity, _) = start()
        activity.navController.navigate(destination, args)
        idle(1000)
        return activity to shown(activity)
    }

    /** Starts MainActivity as the launcher does and returns it and its first screen (the home), the back stack's only entry. */
    fun start(): Pair<MainActivity, Fragment> {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        idle(1000)
        return activity to shown(activity)
    }

    /** The controller of [activity] (opened here), to take it through the system's lifecycle steps. */
    fun controller(activity: MainActivity): ActivityController<MainActivity> = opened.single { it.get() === activity }

    /** The screen [activity] shows now (its nav host's current fragment). */
    fun shown(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!

    /** The activities opened here are destroyed, so no screen of this test reloads data in the next one. */
    override fun close() {
        // The list adapters' updates hold a lock on RxJava's shared single thread until the main looper applies
        // them: let those still queued finish, or that thread waits for good and the next test's lists never fill.
        repeat(10) { Thread.sleep(10); idle(10) }
        opened.forEach { it.close() }
        server.close()
        stopKoin()
    }
}
