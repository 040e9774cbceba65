package app.models

import `as`.o_2
import app.api.OfferApi
import bw.n_2
import ch.altetor.api.body.OpinionBody
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2
import ms.d_2

class OpinionRepository(
        private val opinionApi: OfferApi,
        private val userModel: UserModel,
        private val appConfig: AppConfig
) {

    fun submitOpinion(title: String?, text: String?, opinionKind: OpinionKind): o_2<*> {

        // hack to detect test accounts used to test the app, we don't want them
        // to submit *real* opinions so we mock the submit!
        if (userModel.user?.email?.let { n_2.L(it, "@cloudtestlabaccounts.com", false) } == true) {
            return o_2.c(h_2(Opinion()))
        }

        // The cached token is sent as Token token="<value>". With no cached token, a
        // MissingTokenError is returned and the API is not called.
        val token = userModel.cachedToken?.let { "Token token=\"%s\"".format(it) }
            ?: return d_2(MissingTokenError())

        return opinionApi.postOpinion(token, OpinionBody(appConfig.language, opinionKind, title, text))
    }
}
