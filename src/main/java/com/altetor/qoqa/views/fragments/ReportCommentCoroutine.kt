package com.altetor.qoqa.views.fragments

import ch.altetor.api.body.ReportCommentBody

suspend fun reportCommentCoroutine(fragment: CommentsFragment, commentId: String, reason: String?) {
    val model = fragment.viewModel
    // A missing reason is sent as an empty string.
    val reason = reason ?: ""
    val user = model.userModel.user
    val email = user?.email
    // The suffix match is case-sensitive, and matching users never reach the API.
    val isCloudTest = email != null && email.endsWith("@cloudtestlabaccounts.com", false)
    if (isCloudTest) {
        // Test Lab accounts get a canned success response instead of a real report.
        val responseBuilder = bx.d0_2.a_2()
        // The canned reply is 200 "OK" over HTTP/1.1 with a localhost request attached.
        responseBuilder.c = 200
        responseBuilder.d("OK")
        responseBuilder.e(bx.y_2.HTTP_1_1)
        val requestBuilder = bx.z_2.a_2()
        requestBuilder.i("http://localhost/")
        responseBuilder.f(requestBuilder.b())
        sy.b0_2.a(Unit, responseBuilder.a())
    } else {
        model.api.reportComment(model.userModel.authorization(), commentId, model.config.language, ReportCommentBody(reason))
    }
}
