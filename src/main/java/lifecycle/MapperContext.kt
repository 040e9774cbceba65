package lifecycle

import android.content.Context

/**
 * What a fetch mapper gets beside its input: the Android context to resolve resources and files with.
 */
class MapperContext(val context: Context)
