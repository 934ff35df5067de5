/*
 * Renames categories using the supplied label function over the program map. The name is replaced
 * when the function returns non-null and kept otherwise. An empty map returns the input list as
 * is.
 */
package com.telvivik.player.data.repository

import app.data.model.Category

class ProgramLabelMapper(
    private val label: (Map<Long, EpgCurrentProgram>, Category) -> String?,
) {

    suspend operator fun invoke(
        categories: List<Category>,
        programs: Map<Long, EpgCurrentProgram>,
    ): List<Category> {
        if (programs.isEmpty()) return categories
        return categories.map { cat ->
            val prog = label(programs, cat)
            if (prog != null) cat.copy(name = prog) else cat
        }
    }
}
