package app.models

import io.reactivex.Single
import app.api.OfferApi
import ch.altetor.api.body.OpinionBody
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2

class OpinionRepository(
        private val opinionApi: OfferApi,
        val userModel: UserModel,
        val appConfig: AppConfig
) {

    /** The opinion API, for callers that update or delete an opinion themselves. */
    val api: OfferApi get() = opinionApi

    fun submitOpinion(title: String?, text: String?, opinionKind: OpinionKind): Single<*> {

        // hack to detect test accounts used to test the app, we don't want them
        // to submit *real* opinions so we mock the submit!
        if (userModel.user?.email?.let { it.endsWith("@cloudtestlabaccounts.com", false) } == true) {
            return Single.just(h_2(Opinion()))
        }

        // The cached token is sent as Token token="<value>". With no cached token, a
        // MissingTokenError is returned and the API is not called.
        val token = userModel.cachedToken?.let { "Token token=\"%s\"".format(it) }
            ?: return Single.error<Any>(MissingTokenError())

        return opinionApi.postOpinion(token, OpinionBody(appConfig.language, opinionKind, title, text))
    }
}
