/*
 * Converts one type to another; null means the input isn't handled.
 */
package app.fetch.map

import lifecycle.MapperContext

interface Mapper<Input : Any, Output : Any> {
    fun map(
        data: Input,
        context: MapperContext,
    ): Output?
}
