/*
 * Reports a comment through the repository API, using the user's authorization header, the
 * configured language and the reason as the body, unless the user's email ends with the test lab
 * domain.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.body.ReportCommentBody

suspend fun reportCommentCoroutine(fragment: CommentsFragment, commentId: String, reason: String?) {
    val model = fragment.commentRepository
    // A null reason goes into ReportCommentBody as an empty string.
    val reason = reason ?: ""
    val user = fragment.mainViewModel.user
    val email = user?.email
    // The suffix match is case-sensitive because ignoreCase is false; a null user or email counts
    // as not a test account.
    val isCloudTest = email != null && email.endsWith("@cloudtestlabaccounts.com", false)
    if (isCloudTest) {
        // Test Lab accounts get a canned success response instead of a real report.
        val responseBuilder = okhttp3.Response.Builder()
        responseBuilder.code(200)
        responseBuilder.message("OK")
        responseBuilder.protocol(okhttp3.Protocol.HTTP_1_1)
        val requestBuilder = okhttp3.Request.Builder()
        requestBuilder.url("http://localhost/")
        responseBuilder.request(requestBuilder.build())
        retrofit2.Response.success(Unit, responseBuilder.build())
    } else {
        // A missing authorization header is sent as an empty string.
        model.api.reportComment(fragment.mainViewModel.authorizationHeader ?: "", commentId, model.config.language, ReportCommentBody(reason))
    }
}
