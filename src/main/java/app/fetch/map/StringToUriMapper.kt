/*
 * Parses any string into a Uri without validating it, so it never returns null.
 */
package app.fetch.map

import android.net.Uri
import lifecycle.MapperContext

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, context: MapperContext): Uri {
        return Uri.parse(data)
    }
}
