/*
 * Shows the gallery as a frameless full-screen dialog whose Compose content uses the dark theme.
 * The content receives the fragment itself, which is how it reaches the navigation arguments.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.screens.GalleryFragmentArgs
import app.screens.GalleryFragmentContent
import ch.alpsoft.qoqa.ui.R
import colors.QaraqTheme

class GalleryFragment : DialogFragment() {

    /**
     * The field is internal so that GalleryFragmentContent, given this fragment, can read it; the
     * arguments are resolved lazily from the fragment's arguments.
     */
    internal val args by navArgs<GalleryFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for STYLE_NO_FRAME and
        // the full-screen theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
        dialog?.window?.attributes?.windowAnimations = R.style.FullScreenDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                QaraqTheme("dark") { GalleryFragmentContent(this@GalleryFragment) }
            }
        }
    }
}
