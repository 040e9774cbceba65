package emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat

/**
 * The app's EmojiCompat configuration: the emoji metadata comes from loader.
 */
class EmojiSupportConfig(
    val context: Context,
    loader: EmojiCompat.MetadataRepoLoader,
) : EmojiCompat.Config(loader) {
    /** Whether every emoji is drawn by EmojiCompat, also those the system font has. */
    var replaceAll: Boolean = false
        set(value) {
            field = value
            setReplaceAll(value)
        }
}
