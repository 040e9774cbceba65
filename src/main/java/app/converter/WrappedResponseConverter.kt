package app.converter

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Wraps a response body converter of ApiConverterFactory: an empty body (e.g. 204 No Content)
 * converts to null instead of failing, any other body goes to the wrapped converter.
 */
class WrappedResponseConverter(
    private val annotations: Array<Annotation>,
    private val delegate: Converter<ResponseBody, *>?
) : Converter<ResponseBody, Any?> {

    override fun convert(value: ResponseBody): Any? {
        if (value.contentLength() == 0L) {
            value.close()
            return null
        }
        return delegate?.convert(value)
    }
}
