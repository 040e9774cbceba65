package app.support2

import ch.altetor.api.json.Errors
import retrofit2.HttpException

/*
 * The error body of a failed call as ViewUtils.parseErrors reads it (no errors for a call that
 * did not fail over HTTP). The view models name this one lookup in several forms.
 */

fun parseErrors(e: HttpException?): Errors = ViewUtils.parseErrors(e)

@JvmName("parseErrorsOf")
fun HttpException?.parseErrors(): Errors = ViewUtils.parseErrors(this)

fun HttpException?.toErrors(): Errors = ViewUtils.parseErrors(this)

fun HttpException?.toRestApiError(): Errors = ViewUtils.parseErrors(this)

fun HttpException?.toErrorDto(): Errors = ViewUtils.parseErrors(this)
fun HttpException?.errorsOf(): Errors = ViewUtils.parseErrors(this)
