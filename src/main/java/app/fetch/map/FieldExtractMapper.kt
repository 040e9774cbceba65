/*
 * Maps a TimestampCardNumberField to its value; the nullable return lets a missing value pass
 * through.
 */
package app.fetch.map

import lifecycle.MapperContext
import model.TimestampCardNumberField

class FieldExtractMapper : Mapper<TimestampCardNumberField, String> {
    override fun map(
        data: TimestampCardNumberField,
        context: MapperContext,
    ): String? {
        return data.value
    }
}
