package app.data.model

/** Result of a playlist import: [LoadSuccess], [LoadError] or [AccountProblem]. */
sealed interface Outcome
