/*
 * Serializes an OpinionBody with Moshi and checks the exact JSON: locale at the top, with the
 * opinionable id, type and lowercase kind nested under opinion, in that key order.
 */
package ch.altetor.api.body

import ch.altetor.api.json.OpinionKind
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class OpinionBodyJsonTest {

    @Test
    fun sendsKindAndOpinionableInsideTheOpinionObject() {
        val body = OpinionBody("fr", OpinionKind.DISLIKE, "Offer", "7")
        val json = Moshi.Builder().build().adapter(OpinionBody::class.java).toJson(body)
        assertEquals(
            """{"locale":"fr","opinion":{"opinionable_id":"7","opinionable_type":"Offer","kind":"dislike"}}""",
            json
        )
    }
}
