/*
 * Builds a parser request address with the constructor's url as the url query value.
 */
package app.support2

class RecipeParserUrl(private val url: String) : (String) -> String {
    override fun invoke(token: String): String {
        return "https://api.getbring.com/rest/bringrecipes/parser?url=$url"
    }
}
