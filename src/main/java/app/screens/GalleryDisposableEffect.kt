package app.screens

class GalleryDisposableEffect(
    val count: a2.f6_2<Int>,
    val fragment: com.altetor.qoqa.views.fragments.GalleryFragment,
) : Function1<d2.s0_2, Any> {
    override fun invoke(disposableEffectScope: d2.s0_2): Any {
        // Builds a new ImageViewPage from count and fragment each time it runs.
        return ImageViewPage(count, fragment)
    }
}
