/*
 * Describes one offered update: whether it is required, its version, notes, download locations,
 * digest, size, priority and optional mandatory time.
 */
package app.update

data class UpdateDecision(
    @JvmField val required: Boolean,
    val versionName: String,
    @JvmField val versionCode: Int,
    val title: String,
    val notes: List<String?>,
    @JvmField val downloadUrl: String,
    val downloadUrlFallback: String,
    val sha256: String,
    val sizeBytes: Long,
    val priority: UpdatePriority,
    val mandatoryAt: Long?,
) {
    /**
     * The output always begins with available=true, a literal rather than a property.
     */
    override fun toString(): String {
        return "UpdateDecision(available=true, required=" + this.required + ", versionName=" + this.versionName + ", versionCode=" + this.versionCode + ", title=" + this.title + ", notes=" + this.notes + ", downloadUrl=" + this.downloadUrl + ", downloadUrlFallback=" + this.downloadUrlFallback + ", sha256=" + this.sha256 + ", sizeBytes=" + this.sizeBytes + ", priority=" + this.priority + ", mandatoryAt=" + this.mandatoryAt + ")"
    }
}
