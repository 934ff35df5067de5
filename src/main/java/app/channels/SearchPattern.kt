package app.channels

/** A LIKE pattern matching names that hold the words of this query in order: "bbc one" gives "%bbc%one%". */
fun String.toSearchPattern(): String =
    trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString("%", prefix = "%", postfix = "%")
