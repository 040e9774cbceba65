/*
 * Drives the blog screen against a local server that answers each request by matching its request
 * line, reading what is shown from the composed texts and acting through the nodes' semantics
 * click and set-text actions. The one test runs in a fixed order: the kind chip narrows the list,
 * the filter sheet adds search text and then is reset, and a post is opened. Each step checks both
 * the server's recorded requests and the view model's query state.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.viewmodel2.PostQuery
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostKind
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.screens.PostFragmentArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blog, in MainActivity on a started QoqaApp: its posts, filtered by a kind chip and the filter sheet, open a post. */
@RunWith(RobolectricTestRunner::class)
class BlogFragmentTest {

    /**
     * One page with one post, marked as the last page with a total of 1, so a single request fills
     * the list.
     */
    private fun posts(id: String, title: String) =
        """{"posts":[{"id":"$id","title":"$title","kind_localized":"Blog"}],"meta":{"is_last_page":true,"total_count":1}}"""

    @Test
    fun listsThePostsFilteredByAKindChipAndTheFilterSheetAndAPostOpens() {
        AppOnLocalServer {
            // The kind=recipe branch must come before the plain posts branch, since both match
            // "GET /v2/posts?"; swapped, a recipe request would get Espresso tips. "GET
            // /v2/posts/p2" matches neither, because of the slash where they have "?".
            when {
                it.startsWith("GET /v1/posts/kinds?") -> """[{"kind":"recipe","localized_kind":"Recipes"}]"""
                it.startsWith("GET /v2/websites?") -> "[]"
                it.startsWith("GET /v2/posts?") && "kind=recipe" in it -> posts("p2", "Apple pie")
                it.startsWith("GET /v2/posts?") -> posts("p1", "Espresso tips")
                it.startsWith("GET /v2/posts/p2") -> """{"id":"p2","title":"Apple pie"}"""
                else -> null
            }
        }.use { app ->
            val (activity, fragment) = app.open(R.id.blogFragment)
            fragment as BlogFragment
            val view = fragment.requireView()
            // Composes the view again, lets it settle and returns all its texts, or an empty list
            // when no compose root is found.
            fun shown(): List<String> {
                app.remount(view)
                // Laid out twice: the list places its rows on the pass after the one that composes them.
                repeat(2) { app.idle(10); layOut(activity) }
                return composeRoot(view)?.texts().orEmpty()
            }
            // Keeps the posts' pages collected so the list's requests are made; cancelled only
            // after the reset query's page has loaded.
            val collecting = app.collectPages(fragment.blogViewModel().posts)
            app.await { "Espresso tips" in shown() && "Recipes" in shown() }
            // Passing the shown texts as the message makes a failure show what was on screen.
            assertTrue(shown().toString(), "Espresso tips" in shown() && "Recipes" in shown())

            // An exact match on the texts, so a row that only contains "Recipes" among other texts
            // is not taken for the chip.
            clickables(view).first { it.texts() == listOf("Recipes") }.config[SemanticsActions.OnClick].action!!.invoke()
            app.await { "Apple pie" in shown() }
            assertTrue(app.asked.any { it.startsWith("GET /v2/posts?") && "kind=recipe" in it })
            assertFalse("Espresso tips" in shown())

            // The filter sheet: its search text is sent with the kind; its reset keeps only the kind, and closes it.
            fun click(label: String) = clickables(view).first { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            val viewModel = fragment.blogViewModel()
            click("Filters title")
            app.await { "Filters validate" in shown() }
            // Walks the semantics tree one level at a time, stopping at the first level with no
            // children, and takes the first node in that order that can set text: the sheet's
            // search field.
            fun field() = composeRoot(view)!!.let { root -> generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten() }
                .first { it.config.getOrNull(SemanticsActions.SetText) != null }
            // Not composed anew before validating: the sheet's draft lives in its composition.
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("pie"))
            click("Filters validate")
            app.await { app.asked.any { "kind=recipe" in it && "q=pie" in it } }
            val recipes = PostKind(Post.Kind.RECIPE, "Recipes")
            // The expected query holds the search text "pie", an empty list and the recipe kind
            // chosen by the chip.
            assertEquals(PostQuery("pie", emptyList(), recipes), viewModel.stateData.value)
            app.await { "Apple pie" in shown() }
            click("Filters title")
            app.await { "Filter reset" in shown() }
            click("Filter reset")
            assertEquals(PostQuery(kind = recipes), viewModel.stateData.value)
            // Reset leaves a query with only the kind, and filtersOpen false means the sheet
            // closed.
            assertEquals(false, viewModel.filtersOpen.value)

            // The reset query's page loads while the pages are still collected.
            app.await { "Apple pie" in shown() }
            // Stopped before the click, so the navigation to the post is not mixed with further
            // page loads.
            collecting.cancel()
            clickables(view).first { "Apple pie" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            app.await { activity.navController.currentDestination?.id == R.id.postFragment }
            assertEquals(R.id.postFragment, activity.navController.currentDestination?.id)
            val args = PostFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
            // The post opens with id p2 and its comments not opened.
            assertEquals("p2" to false, args.postId to args.openComments)
        }
    }
}
