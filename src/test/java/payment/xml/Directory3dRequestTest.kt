/*
 * Checks the exact text RequestMapper.toXml writes for a Directory3dBlock: an XML declaration, one
 * tab per nesting level, the merchant id as an attribute of body, then currency, alias and each
 * extra map entry as elements, with & escaped as &amp;.
 */
package payment.xml

import app.payment.RequestMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Directory3dRequestTest {

    @Test
    fun buildsTheDirectoryRequestWithNestedIndentedElementsAndEscapedValues() {
        // linkedMapOf keeps insertion order, and the extra elements follow that order.
        val xml = RequestMapper.toXml(Directory3dBlock("1100", "CHF", "A&B", linkedMapOf("lang" to "fr")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<directory3dService version=\"1\">\n" +
                "\t<body merchantId=\"1100\">\n" +
                "\t\t<transaction>\n" +
                "\t\t\t<request>\n" +
                "\t\t\t\t<currency>CHF</currency>\n" +
                "\t\t\t\t<aliasCC>A&amp;B</aliasCC>\n" +
                "\t\t\t\t<lang>fr</lang>\n" +
                "\t\t\t</request>\n" +
                "\t\t</transaction>\n" +
                "\t</body>\n" +
                "</directory3dService>\n",
            xml
        )
    }
}
