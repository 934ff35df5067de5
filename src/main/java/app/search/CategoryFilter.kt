package app.search

import app.data.model.Category

/** The rows of the category filter: the [categories], and how many channels are in none of them. */
data class CategoryFilter(val categories: List<Category>, val otherCount: Int)
