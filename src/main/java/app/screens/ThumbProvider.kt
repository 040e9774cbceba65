package app.screens

import app.models.UserModel
import java.io.File

/**
 * Thumbnail of an attachment in the chat input strip: an image's own bytes (Coil decodes them);
 * other files have none, so their name shows instead.
 */
class ThumbProvider(private val media: UserModel.ClaimMediaUpload) : () -> ByteArray? {
    override fun invoke(): ByteArray? = if (media.isImage) File(media.filePath).readBytes() else null
}
