@file:JvmName("ImageStagingUpload")

package media.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import bw.n_2
import com.facebook.FacebookException
import ja.o0_2
import java.io.File
import java.io.FileNotFoundException
import u9.AccessToken
import u9.GraphRequest
import u9.HttpMethod

/**
 * ParcelFileDescriptor.open throws FileNotFoundException when the file path cannot be opened.
 */
@Throws(FileNotFoundException::class)
fun stageUpload(accessToken: AccessToken?, uri: Uri, callback: o0_2?): GraphRequest {
    val filePath = uri.path
    // A file Uri with a null path skips this branch rather than failing here.
    if (n_2.M("file", uri.scheme) && filePath != null) {
        // The descriptor is opened read-only and handed to the request; it is not closed here.
        val descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.ParcelableResourceWithMimeType(descriptor)
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback,
            32
        )
    }
    // Any Uri not matched by either check throws before a request is built.
    if (!n_2.M("content", uri.scheme)) {
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
    // The content Uri is passed as-is; no descriptor is opened for it here.
    val attachment = GraphRequest.ParcelableResourceWithMimeType(uri)
    // Both branches send the same POST to "me/staging_resources" with one "file" entry.
    val parameters = Bundle(1)
    parameters.putParcelable("file", attachment)
    return GraphRequest(
        accessToken,
        "me/staging_resources",
        parameters,
        HttpMethod.POST,
        callback,
        32
    )
}
