/*
 * Layout manager built on n_2, whose j override returns -1.
 */
package app.sushi

import android.content.Context
import androidx.recyclerview.widget.n_2

class SushiLayoutManager(context: Context?) : n_2(context) {
    override fun j(): Int = -1
}
