/*
 * Retrofit converter factory that uses Moshi's request converters unchanged and passes each Moshi
 * response converter, together with the call's annotations, into WrappedResponseConverter.
 */
package app.api2

import app.converter.WrappedResponseConverter

import com.squareup.moshi.Moshi

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Delegates to [MoshiConverterFactory] and wraps every response body converter it creates.
 */
internal class ApiConverterFactory(
    moshi: Moshi
) : Converter.Factory() {

    /**
     * The MoshiConverterFactory that both converter methods below delegate to.
     */
    private val jsonAdapter = MoshiConverterFactory.create(moshi)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return jsonAdapter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The return type is non-null, so this factory never declines a response type. In a
        // Retrofit builder it therefore takes every type that factories added before it returned
        // null for.
        val f = jsonAdapter.responseBodyConverter(type, annotations, retrofit)

        return WrappedResponseConverter(annotations, f)
    }
}
