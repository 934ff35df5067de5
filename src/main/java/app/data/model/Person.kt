package app.data.model

/** Pessoa com foto e papel opcionais. */
data class Person(
    val name: String,
    val photoUrl: String?,
    val role: String?,
) {
    /**
     * Copies name and photo unchanged and replaces only the role, including with null.
     */
    fun withRole(role: String?): Person = Person(name, photoUrl, role)
}
