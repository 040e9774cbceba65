package colors

/** The app's typography is the theme's one set of text styles (QaraqTheme.typography). */
internal typealias AppTypography = TypographyStyles
