package com.altetor.qoqa

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AppOnLocalServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app on a 360 x 740 dp phone, drawn with native graphics, walked by touch from the first screen on the
 * shop server's stand-in data. Each screen's shown controls (clickable views and compositions' clickable nodes, and
 * the texts of text views) must have a size and lie inside the window unless they are in a scrolling list; each touch
 * must reach the screen it opens. Pictures of the screens go to target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class ScreenWalkTest {
    private val app = AppOnLocalServer(File("stubs/shopserver/data"))
    private lateinit var activity: MainActivity
    /** Each screen's unusable controls. */
    private val faults = linkedMapOf<String, List<String>>()

    @After
    fun stopServer() = app.close()

    @Test
    fun theFirstScreensShowTheirControlsAndEachTouchOpensItsScreen() {
        activity = app.start().first
        settle()
        check("home", R.id.offersMosaicFragment)
        repeat(5) { if (find("Espresso machine") == null) swipeUp() } // the offers lie below the onboarding cards
        touch(node("Espresso machine"))
        check("offer", R.id.offerDetailFragment)
        touch(middle(activity.findViewById(R.id.commentTopButton)))
        check("comments", R.id.commentsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        touch(node(activity.getString(R.string.tab_sushi)))
        check("live", R.id.sushiFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        touch(node(activity.getString(R.string.tab_account)))
        check("account", R.id.accountFragment)
        touch(node("Alerts"))
        check("alerts", R.id.accountAlertsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        touch(node(activity.getString(R.string.tab_other)))
        check("other", R.id.otherFragment)
        assertEquals(emptyMap<String, List<String>>(), faults.filterValues { it.isNotEmpty() })
    }

    /** Draws the window to target/walk/[name].png, then checks that [destination] shows and its controls are usable. */
    private fun check(name: String, destination: Int) {
        settle()
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/walk").mkdirs()
        File("target/walk/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(name, activity.resources.getResourceEntryName(destination), activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) })
        faults[name] = faults(root, Rect(0, 0, root.width, root.height), false)
    }

    /**
     * The shown controls under [view] that are 0 px, outside [window] while not in a scrolling list, or covered: a touch
     * at their middle reaches another view.
     */
    private fun faults(view: View, window: Rect, inList: Boolean): List<String> {
        // Hidden, or moved aside by its code (the live train's floating cart slides out while the header shows its own).
        if (view.visibility != View.VISIBLE || view.translationX != 0f || view.translationY != 0f) return emptyList()
        if (view is ViewRootForTest) return nodes(view.semanticsOwner.unmergedRootSemanticsNode, inList)
            .filter { (node, scrolled) -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.layoutInfo.isPlaced &&
                (node.size.width == 0 || node.size.height == 0 || !scrolled && !usable(node.boundsInWindow.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }, window, false)) }
            .map { (node, _) -> "${node.texts()} at ${node.boundsInWindow}" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val bounds = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        val own = if ((view.isClickable || (view as? TextView)?.text?.isNotBlank() == true) && !usable(bounds, window, inList) ||
            view.isClickable && !bounds.isEmpty && window.contains(bounds.centerX(), bounds.centerY()) &&
            touched(activity.window.decorView, bounds.centerX(), bounds.centerY())?.let { it === view || isAncestor(view, it) } == false) {
            listOf("${view.javaClass.simpleName} ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()} '${(view as? TextView)?.text}' ${view.width}x${view.height} at ${at[0]},${at[1]}")
        } else emptyList()
        val list = inList || view is RecyclerView || view is ScrollView || view is NestedScrollView
        return own + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { faults(group.getChildAt(it), window, list) } } ?: emptyList())
    }

    /** The view that a touch at [x], [y] reaches: the topmost clickable one there, as ViewGroup hands touches on. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || !Rect(at[0], at[1], at[0] + view.width, at[1] + view.height).contains(x, y)) return null
        val child = (view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).firstNotNullOfOrNull { touched(group.getChildAt(it), x, y) } }
        return child ?: view.takeIf { it.isClickable }
    }

    private fun isAncestor(ancestor: View, view: View): Boolean = generateSequence(view.parent) { it.parent }.any { it === ancestor }

    private fun usable(bounds: Rect, window: Rect, inList: Boolean) = !bounds.isEmpty && (inList || window.contains(bounds))

    /** [node] and those under it, each with whether it lies in a scrolling container. */
    private fun nodes(node: SemanticsNode, inList: Boolean): List<Pair<SemanticsNode, Boolean>> {
        val list = inList || node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null ||
            node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
        return listOf(node to inList) + node.children.flatMap { nodes(it, list) }
    }

    /** The first composition node that shows [text] under [view]. */
    private fun find(text: String, view: View = activity.window.decorView): SemanticsNode? = when {
        view.visibility != View.VISIBLE -> null
        view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode, false).map { it.first }
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(text, view.getChildAt(it)) }
        else -> null
    }

    /** The middle of the first composition node that shows [text]. */
    private fun node(text: String): Pair<Float, Float> =
        (find(text)?.boundsInWindow ?: error("'$text' is not shown")).run { center.x to center.y }

    private fun middle(view: View): Pair<Float, Float> =
        IntArray(2).also { view.getLocationInWindow(it) }.let { (x, y) -> x + view.width / 2f to y + view.height / 2f }

    /** Lets the server's answers (real threads) reach the screen. */
    private fun settle() = repeat(20) { Thread.sleep(50); app.idle(100) }

    /** A finger's swipe up over the middle of the window. */
    private fun swipeUp() {
        val time = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        val x = root.width / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, root.height * 0.7f, 0))
        for (step in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, x, root.height * (0.7f - step * 0.04f), 0))
            app.idle(16)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, root.height * 0.3f, 0))
        app.idle(1000)
    }

    /** A finger's touch on the window at [at]: what lies on top there takes it. */
    private fun touch(at: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.first, at.second, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.first, at.second, 0))
        settle()
    }
}
