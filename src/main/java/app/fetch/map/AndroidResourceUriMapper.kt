/*
 * Resolves an android.resource URI of the form package/type/name to package/resource-id using that
 * package's resources; any other URI maps to null.
 */
package app.fetch.map

import android.net.Uri
import lifecycle.MapperContext

class AndroidResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, context: MapperContext): Uri? {
        val isAndroidResourceUri = data.scheme == "android.resource" &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
        if (!isAndroidResourceUri) {
            return null
        }

        val packageName = data.authority.orEmpty()
        val packageResources = context.context.packageManager.getResourcesForApplication(packageName)
        val id = packageResources.getIdentifier(
            /* name = */ data.pathSegments[1],
            /* defType = */ data.pathSegments[0],
            /* defPackage = */ packageName,
        )
        // getIdentifier returns 0 for an unknown type or name, so such a URI throws
        // IllegalStateException instead of yielding a URI.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$packageName/$id")
    }
}
