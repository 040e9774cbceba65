// Stand-in for androidx.emoji:emoji (not served here): EmojiTextView as a plain AppCompat text
// view; emoji are drawn by the platform's own font instead of the bundled emoji font.
package androidx.emoji.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr)
