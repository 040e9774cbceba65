/*
 * Holds an immutable snapshot of a comment thread, computed in declaration order at construction.
 * First the visible comments, then the flattened rows, then the counts. The layout of row types is
 * lazy and is built from itemCount and hasMoreItems. getItem and indexOfComment convert between
 * adapter positions and flatItems indexes by offsetting with the first comment row in that layout.
 */
package app.listeners

import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.User
import logging.Logger
import moe.banana.jsonapi2.HasMany

data class CommentsDataSource(
    val comments: List<Comment> = listOf(),
    val focusedComment: Comment? = null,
    val showSpam: Boolean = false,
    val currentUser: User? = null,
    val showLoading: Boolean = false,
    val showEmptyView: Boolean = false,
    val isReverseLayout: Boolean = false
) {

    /**
     * Logs the state once per instance. Unless showSpam is set, it drops hidden comments and
     * prunes hidden replies. A parent whose replies all pass is reused as is.
     */
    val topLevelComments: List<Comment> = Logger.d(
        "Comments: ${comments.size}; showSpam: $showSpam; " +
                "showLoading: $showLoading; isReverseLayout: $isReverseLayout"
    ).let {
        if (!showSpam) {
            CommentVisibilityFilter(this).let { visibilityFilter ->
                comments.filter { visibilityFilter(comment = it) }.map { comment ->
                    if (!comment.replies.all { visibilityFilter(comment = it) }) {
                        comment.copy(
                            _replies = HasMany(
                                *comment.replies.filter { visibilityFilter(comment = it) }.toTypedArray()
                            )
                        ).also { copied -> androidx.activity.ResourceCopy.afterCopy(copied, comment) }
                    } else {
                        comment
                    }
                }
            }
        } else {
            comments
        }
    }

    val flatItems: List<Comment> = run {
        val shownCF = arrayListOf<Comment>()
        // In reverse layout each parent follows its replies sorted by OlderComparator. Otherwise
        // the parent comes first, followed by its replies sorted by RecentComparator.
        if (isReverseLayout) {
            topLevelComments.forEach { topLevel ->
                shownCF.addAll(
                    topLevel.replies.sortedWith(Comment.OlderComparator)
                )
                shownCF.add(topLevel)
            }
        } else {
            topLevelComments.forEach { topLevel ->
                shownCF.add(topLevel)
                shownCF.addAll(
                    topLevel.replies.sortedWith(Comment.RecentComparator)
                )
            }
        }
        shownCF
    }

    val itemCount: Int = flatItems.size

    /**
     * Counts every comment plus its replies in the unfiltered list. For example, 3 comments with 2
     * replies each give 9, so 7 shown rows make this true. With showSpam nothing is filtered and
     * it stays false.
     */
    val hasMoreItems: Boolean = itemCount < comments.sumOf {
        it.replies.size + 1
    }

    /**
     * Returns the comment located at the given position, or null if the position doesn't
     * corresponds to a comment (like LOADING or END_OF_LIST_INDICATOR)
     *
     * @param position Position of the comment
     * @return the comment at the given position
     */
    fun getItem(position: Int): Comment? = flatItems.getOrNull(position - positions.value.indexOf(2))

    fun indexOfComment(comment: Comment, poorlyDefined: Boolean): Int? {
        val index = flatItems.indexOfFirst {
            // true compares with data-class equality over all fields; false matches on id only.
            if (poorlyDefined) {
                comment == it
            } else {
                comment.id == it.id
            }
        }
        return if (index < 0) {
            null
        } else {
            // Shifts by the first comment row. With the empty view at position 0, flat index 0
            // becomes position 1.
            index + positions.value.indexOf(2)
        }
    }

    /**
     * Describes the layout of the commenting system.
     * 0: empty view, 1: loading, 2: comment, 3: end of list indicator.
     */
    private val positions = lazy {
        // Rows go in this order: empty view, comment rows, loading, then end indicator. The end
        // indicator appears only when rows are hidden and spam is not shown.
        mutableListOf<Int>().apply {
            if (showEmptyView) {
                add(0)
            }
            Array(size = itemCount) { 2 }
                .let {
                    addAll(elements = it)
                }
            if (showLoading) {
                add(1)
            }
            if (hasMoreItems) {
                if (!showSpam) {
                    add(3)
                }
            }
        }
    }

    fun getPositions(): List<Int> {
        return positions.value
    }
    
    /**
     * True when no comment rows remain, even if loaded comments were all filtered out.
     */
    val isEmpty = itemCount == 0
}
