package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.GalleryFragment

class GalleryNavigateUp(private val fragment: GalleryFragment) : () -> Unit {
    override fun invoke() {
        z3_2.n(fragment).o()
    }
}
