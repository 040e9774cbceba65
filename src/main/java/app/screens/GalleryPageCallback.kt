package app.screens

import com.altetor.qoqa.views.fragments.GalleryFragment

/**
 * Dispose callback for the image gallery.
 * When the observed value is 1, calls GalleryFragment.l0(false, false).
 */
internal class GalleryPageCallback(
    private val pager: a2.f6_2,
    private val fragment: GalleryFragment,
) : d2.r0_2 {

    override fun d() {
        // pager.d() must return a Number, or a ClassCastException is thrown; a non-integer value
        // is truncated by toInt.
        val page = (pager.d() as Number).toInt()
        if (page == 1) {
            fragment.l0(false, false)
        }
    }
}
