package checkout2

/** CommentsViewModel's action event asking the screen to pick the category a comment is about: (id, title) pairs. */
data class SelectCategoryForComment(val categories: List<Pair<Int, String?>>)
