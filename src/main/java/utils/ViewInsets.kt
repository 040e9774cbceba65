package utils

import android.content.Context
import android.util.TypedValue
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.alpsoft.qoqa.ui.R

/** Pads a view sideways by the system bars' insets plus [dp] dp (the comment screen's bars and tabs). */
fun paddingInsetsListener(dp: Int, context: Context?) = OnApplyWindowInsetsListener { view, insets ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val extra = (dp * (context ?: view.context).resources.displayMetrics.density).toInt()
    view.setPadding(bars.left + extra, view.paddingTop, bars.right + extra, view.paddingBottom)
    insets
}

/** The theme's primary text colour. */
val Context.primaryTextColor: Int
    get() = TypedValue().also { theme.resolveAttribute(android.R.attr.textColorPrimary, it, true) }
        .let { if (it.resourceId != 0) getColor(it.resourceId) else it.data }

/** The app's accent colour on the refresh spinner. */
fun SwipeRefreshLayout.applyRefreshColors() = setColorSchemeResources(R.color.colorAccent)
