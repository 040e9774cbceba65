package app.widgets

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with the given colour; a null drawable is left alone. */
fun Drawable?.tint(color: Int) {
    this?.let { DrawableCompat.setTint(it.mutate(), color) }
}
