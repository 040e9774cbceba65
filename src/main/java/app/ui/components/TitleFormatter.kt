/*
 * Uppercases a lowercase first character in the default locale and strips every period, so "v1.2"
 * becomes "V12"; empty input stays empty.
 */
package app.ui.components

import java.util.Locale

object TitleFormatter : (String) -> String {
    override fun invoke(title: String) = (if (title
            .isNotEmpty()
    ) title[0].let {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
        else it.toString()
    } + title.substring(1) else title).replace(".", "")
}
