package com.telvivik.player.data.local.dao

/** Applies [CategoryDao.updateCategory] to each row in turn. */
suspend fun CategoryDao.updateCategories(rows: ArrayList<CategoryRef>) {
  // Rows are updated one at a time in list order; an empty list does nothing.
  for (row in rows) {
    updateCategory(row.name, row.id)
  }
}
