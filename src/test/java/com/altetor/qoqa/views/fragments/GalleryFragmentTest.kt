/*
 * Shows GalleryFragment as a dialog over a bare AppCompatActivity with one media URL, then clicks
 * its close button through Compose semantics and checks that the fragment is removed. The local
 * composeRoot finds the Compose host inside the dialog's view tree. find walks its semantics tree
 * to reach the node described as Close.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import com.altetor.qoqa.containers.MediaUrlsParcelable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {

    /**
     * Depth-first and pre-order; it returns the first node whose content description list has an
     * entry equal to description, or null.
     */
    private fun find(node: SemanticsNode, description: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) node
        else node.children.firstNotNullOfOrNull { find(it, description) }

    /**
     * Returns the view itself if it is a Compose root, otherwise the first one found among its
     * children in depth-first order, or null.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    @Test
    fun galleryOpensFullScreenAndItsCloseButtonDismissesIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup creates it, so it is in force when the
        // views are built.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val gallery = GalleryFragment().apply {
            arguments = Bundle().apply {
                // An array holding a single media entry under the "mediaUrls" key.
                putParcelableArray("mediaUrls", arrayOf(MediaUrlsParcelable(MediaUrls("http://localhost/a.jpg"))))
            }
        }

        gallery.show(activity.supportFragmentManager, "gallery")
        // Adds the dialog fragment at once, and idling the main looper then lets it show.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(gallery.dialog!!.isShowing)

        val root = composeRoot(gallery.requireView())!!
        // The icon carries the description, its button the click.
        var close: SemanticsNode? = find(root.semanticsOwner.unmergedRootSemanticsNode, "Close")
        // Climbs from the described icon to the nearest ancestor that carries the click.
        while (close != null && close.config.getOrNull(SemanticsActions.OnClick) == null) close = close.parent
        close!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Dismissing removes the fragment from its manager.
        assertFalse(gallery.isAdded)
    }
}
