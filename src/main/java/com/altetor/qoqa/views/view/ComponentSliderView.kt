package com.altetor.qoqa.views.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json_api.ComponentSlider
import coil.load

/**
 * A horizontal slider of a component's pictures, one page per media; a tap on a picture opens the
 * gallery of all the offer's pictures through [findNavController].
 */
@SuppressLint("ViewConstructor")
class ComponentSliderView(context: Context) : FrameLayout(context) {

    var findNavController: NavController? = null

    /** Every picture of the offer, in the order the gallery shows them. */
    var pictureList: List<MediaUrls> = emptyList()

    /** Called on every touch of the slider; the touch still goes on to the pager. */
    var onSliderTouch: (() -> Unit)? = null

    val pager = ViewPager2(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        addView(pager)
        pager.getChildAt(0).setOnTouchListener { _, _ ->
            onSliderTouch?.invoke()
            false
        }
    }

    fun bind(component: ComponentSlider, nightMode: Boolean, pictures: ArrayList<MediaUrls>) {
        pictureList = pictures
        setBackgroundColor(if (nightMode) Color.BLACK else Color.WHITE)
        val items = component.media.orEmpty().toTypedArray()
        // Pages are as high as the first picture's ratio (height / width) makes them.
        val ratio = items.firstOrNull()?.imageRatio ?: 1f
        pager.layoutParams = pager.layoutParams.apply {
            height = (resources.displayMetrics.widthPixels * ratio).toInt()
        }
        pager.adapter = SliderAdapter(this, items)
    }

    /** Moves to the next page, back to the first after the last. */
    fun showNext() {
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
    }

    class SliderAdapter(
        private val slider: ComponentSliderView,
        @JvmField val items: Array<ComponentSlider.Media>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            image.load(items[position].imageUrl) { crossfade(true) }
            image.setOnClickListener { openGallery(position) }
        }

        private fun openGallery(position: Int) {
            val start = slider.pictureList.indexOf(items[position].imageUrls).coerceAtLeast(0)
            val action = app.action.ActionGallery(
                slider.pictureList.map { com.altetor.qoqa.containers.MediaUrlsParcelable(it) }.toTypedArray(),
                start
            )
            slider.findNavController?.navigate(action)
        }
    }

    /**
     * Turns the slider's pages every [transitionTime] seconds while the lifecycle is resumed; no
     * time, or zero or less, leaves the slider still.
     */
    class AutoTransitionSlider(
        private val transitionTime: Float?,
        private val slider: ComponentSliderView,
        lifecycle: Lifecycle
    ) : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        private val tick = object : Runnable {
            override fun run() {
                slider.showNext()
                handler.postDelayed(this, delayMillis())
            }
        }

        init {
            lifecycle.addObserver(this)
        }

        private fun delayMillis() = ((transitionTime ?: 0f) * 1000).toLong()

        override fun onResume(owner: LifecycleOwner) {
            if (delayMillis() > 0) handler.postDelayed(tick, delayMillis())
        }

        override fun onPause(owner: LifecycleOwner) {
            handler.removeCallbacks(tick)
        }
    }
}
