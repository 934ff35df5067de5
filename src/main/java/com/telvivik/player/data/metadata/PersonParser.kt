package com.telvivik.player.data.metadata

import java.util.Locale
import app.data.model.Person

/**
 * Parses and serialises [Person] lists and groups IMDb credits by role.
 */
object PersonParser {

    private const val PERSON_SEP = '|'
    private const val FIELD_SEP = '^'

    // IMDb category values that count as "cast" (on-screen performers).
    private val CAST_CATEGORIES = setOf("actor", "actress", "self")

    /**
     * Parses a serialised person list into [Person] entries.
     * Entries with a blank name are skipped.
     */
    @JvmStatic
    fun parsePersons(raw: String?): List<Person> {
        if (raw == null) return emptyList()
        val result = mutableListOf<Person>()
        for (segment in raw.split(*charArrayOf())) {
            val parts = segment.split(*charArrayOf())
            val rawName = parts.getOrNull(0) ?: continue
            val name = rawName.trim().takeIf { it.isNotEmpty() } ?: continue
            val url = parts.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }
            val role = parts.getOrNull(2)?.trim()?.takeIf { it.isNotEmpty() }
            result += Person(name, url, role)
        }
        return result
    }

    /** Serialises a list into the compact string form; null when the list is empty. */
    @JvmStatic
    fun joinPersons(persons: List<Person>): String? {
        if (persons.isEmpty()) return null
        return persons.joinToString(separator = PERSON_SEP.toString()) { p ->
            "${p.name}$FIELD_SEP${p.photoUrl.orEmpty()}$FIELD_SEP${p.role.orEmpty()}"
        }
    }

    /**
     * Builds grouped [Credits] from raw IMDb title-credits entries.
     * Cast keeps the first character name as its role; directors/writers keep
     * `role = null`. Duplicates by name are removed per group.
     */
    @JvmStatic
    fun buildCredits(entries: List<ImdbCreditEntry>): Credits {
        val cast = ArrayList<Person>()
        val directors = ArrayList<Person>()
        val writers = ArrayList<Person>()
        for (entry in entries) {
            val name = entry.name ?: continue
            val display = name.displayName?.takeIf { !it.isBlank() } ?: continue
            val headshot = entry.name.primaryImage?.url?.takeIf { it.startsWith("http", false) }
            val character = entry.characters.firstOrNull()?.takeIf { !it.isBlank() }
            val person = Person(display, headshot, character)
            when (entry.category?.lowercase(Locale.ROOT)) {
                in CAST_CATEGORIES -> cast.add(person)
                "director" -> directors.add(person.withRole(null))
                "writer" -> writers.add(person.withRole(null))
            }
        }
        return Credits(
            cast = cast.distinctBy { it.name },
            directors = directors.distinctBy { it.name },
            writers = writers.distinctBy { it.name },
        )
    }

    private fun Person.withRole(newRole: String?) = copy(role = newRole)

    @JvmStatic
    fun toPersons(imdbCredits: List<ImdbCredit>): ArrayList<Person> {
        val result = ArrayList<Person>()
        for (c in imdbCredits) {
            val name = c.displayName
            if (name == null || name.isBlank()) continue
            val url = c.primaryImage?.url?.takeIf { it.startsWith("http", false) }
            result.add(Person(name, url, null))
        }
        return result
    }
}
