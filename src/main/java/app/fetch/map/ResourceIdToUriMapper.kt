/*
 * Turns a resource id into an android.resource URI under the app's own package, or null when the
 * id names no resource.
 */
package app.fetch.map

import android.content.res.Resources
import android.net.Uri
import lifecycle.MapperContext

class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(data: Int, context: MapperContext): Uri? {
        val androidContext = context.context
        val hasResource = try {
            androidContext.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (hasResource) {
            return Uri.parse("android.resource://${androidContext.packageName}/$data")
        }
        return null
    }
}
