package emojifonts

import androidx.emoji2.text.EmojiCompat

/**
 * Loads the emoji font metadata for EmojiCompat. No emoji font ships with this build, so the load
 * is reported as failed and text keeps the system's emoji.
 */
class EmojiFontLoader : EmojiCompat.MetadataRepoLoader {
    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        loaderCallback.onFailed(IllegalStateException("No emoji font in this build"))
    }
}
