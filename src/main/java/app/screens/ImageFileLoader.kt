/*
 * Reads the upload's whole file into memory when it is an image, and otherwise returns null
 * without touching the file.
 */
package app.screens

import java.io.File

import app.models.UserModel.ClaimMediaUpload

class ImageFileLoader(val upload: ClaimMediaUpload) : Function0<ByteArray?>
{
    override fun invoke() : ByteArray? {
        return if (upload.isImage) File(upload.absolutePath).readBytes()
        else null
    }
}
