/*
 * Pops the gallery fragment's back stack and ignores whether popBackStack found anything to pop.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.GalleryFragment

class GalleryNavigateUp(private val fragment: GalleryFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
