/*
 * Converts a file-scheme or scheme-less URI with an absolute path into a File; android_asset URIs
 * and anything else yield null.
 */
package app.fetch.map

import android.net.Uri
import java.io.File
import lifecycle.MapperContext

class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, context: MapperContext): File? {
        // Asset URIs use the file scheme too but are not plain files
        val isAssetUri = data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset"
        val scheme = data.scheme
        // The path must start with '/' and have a first segment, so a bare "/" or a relative path
        // is rejected.
        val isFileUri = !isAssetUri &&
            (scheme == null || scheme == "file") &&
            data.path.orEmpty().startsWith('/') &&
            data.pathSegments.firstOrNull() != null
        if (isFileUri) {
            var uriString = data.toString()
            // Removes the scheme so that File receives only the rest of the URI string.
            if (data.scheme != null) {
                uriString = data
                    .buildUpon()
                    .scheme(null)
                    .build()
                    .toString()
            }
            return File(uriString)
        }
        return null
    }
}
