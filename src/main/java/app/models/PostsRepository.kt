/*
 * Wraps the post endpoints of the API client and keeps the local bookmark store in step with
 * bookmark changes. Authenticated calls take the user's authorization header and throw
 * NotConnectedException when there is none. Post kinds are fetched once per language and then
 * served from an in-memory map.
 */
package app.models

import app.api.ApiService
import app.database2.CartService
import app.entity.PostStatusEntity
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostKind
import ch.altetor.api.json.PostStatus
import com.altetor.qoqa.exceptions.NotConnectedException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Response
import timber.log.Timber

class PostsRepository(
    private val apiClient: ApiService,
    private val languageModel: LanguageModel,
    private val userModel: UserModel,
) : KoinComponent {

    private val bookmarkStore by lazy {
        this.get<CartService>()
    }

    /**
     * Keyed by language code and kept for the lifetime of this repository.
     */
    private val postKindCache: MutableMap<String, List<PostKind>> = mutableMapOf()

    suspend fun addBookmark(id: String): Response<Unit> {
        val wasSuccessful = apiClient.addBookmark(
            userModel.getAuthorizationHeader() ?: throw NotConnectedException(),
            id, languageModel.currentLanguage
        )
        // The local store is only updated when the server accepts the change; the response goes
        // back to the caller either way.
        if (wasSuccessful.isSuccessful) bookmarkStore.updateCartItem(PostStatusEntity(true, id))

        return wasSuccessful
    }

    /**
     * lang overrides the current language when given; previews need a signed-in user, regular
     * posts do not.
     */
    suspend fun getPost(id: String, preview: Boolean, lang: String? = null): Post {
        val language = lang ?: languageModel.currentLanguage


        val post = if (preview) {
            val authorizationHeader = userModel.getAuthorizationHeader()
                ?: throw NotConnectedException()
            apiClient.getPostPreview(
                authorizationHeader,
                id,
                language
            )
        } else {
            apiClient.getPost(id, language)
        }


        return post
    }

    suspend fun getPostKinds(): List<PostKind> {
        postKindCache[languageModel.currentLanguage]?.let {
            return@getPostKinds it
        }
        // A failed fetch is logged and yields an empty list, which is cached like a normal result.
        val postKinds = try {
            apiClient.getPostKinds(languageModel.currentLanguage)
        } catch (e: Exception) {
            Timber.d(e)
            listOf<PostKind>()
        }
        postKindCache[languageModel.currentLanguage] = postKinds
        return postKinds
    }

    suspend fun getPostStatus(id: String): PostStatus {
        // The header itself is unused here; the call only requires the user to be signed in.
        userModel.getAuthorizationHeader() ?: throw NotConnectedException()

        val postStatus = bookmarkStore.removeFromCart(id)
        // Without a stored entry the post is reported as not bookmarked.
        return if (postStatus != null) PostStatus(postStatus.bookmarked) else PostStatus(false)
    }

    suspend fun removeBookmark(id: String): Response<Unit> {
        val wasSuccessful = apiClient.removeBookmark(
            userModel.getAuthorizationHeader() ?: throw NotConnectedException(),
            id, languageModel.currentLanguage
        )
        // Same rule as adding: the store marks the post as not bookmarked only after a successful
        // response.
        if (wasSuccessful.isSuccessful) bookmarkStore.updateCartItem(PostStatusEntity(false, id))
        return wasSuccessful
    }

}
