package app.classical

import y2.b0_2

data class ClassicalComposerFields(
    val id: String?,
    val name: String?
) : b0_2.a_2 {
    /**
     * Labels are hand-written; renaming a property leaves this text unchanged.
     */
    override fun toString(): String = "Classical_composers_fields(id=$id, name=$name)"
}
