/*
 * Builds a Graph API POST to me/staging_resources that uploads the image behind a Uri as the
 * "file" parameter. A file Uri with a path is opened read-only as a ParcelFileDescriptor, and a
 * content Uri is attached as it is. Any other scheme throws FacebookException. The request is only
 * returned; the caller runs it and gets the result through the callback.
 */
@file:JvmName("ImageStagingUpload")

package media.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.FacebookException
import java.io.File
import java.io.FileNotFoundException
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod

@Throws(FileNotFoundException::class)
fun stageUpload(accessToken: AccessToken?, uri: Uri, callback: GraphRequest.Callback?): GraphRequest {
    val filePath = uri.path
    // A file Uri whose path is null skips this branch, fails the content check below and so
    // throws.
    if ("file".equals(uri.scheme, ignoreCase = true) && filePath != null) {
        // This throws FileNotFoundException, which the signature declares, when the file cannot be
        // opened.
        val descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.ParcelableResourceWithMimeType(descriptor, null)
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }
    if (!"content".equals(uri.scheme, ignoreCase = true)) {
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
    val attachment = GraphRequest.ParcelableResourceWithMimeType(uri, null)
    val parameters = Bundle(1)
    parameters.putParcelable("file", attachment)
    return GraphRequest(
        accessToken,
        "me/staging_resources",
        parameters,
        HttpMethod.POST,
        callback
    )
}
