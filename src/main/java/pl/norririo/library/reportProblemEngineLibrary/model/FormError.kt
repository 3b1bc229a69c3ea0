/*
 * Sealed set of per-field form errors, each carrying a message. The private constructor limits
 * subclasses to the nested ones.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

sealed class FormError private constructor(val message: String) {
    override fun toString(): String {
        // javaClass prints the runtime subclass, e.g. "class …FormError$Email : msg".
        return "$javaClass : $message"
    }

    class CategoryId(message: String) : FormError(message)
    class Position(message: String) : FormError(message)
    class Description(message: String) : FormError(message)
    class Email(message: String) : FormError(message)
    class BugName(message: String) : FormError(message)
    class UserName(message: String) : FormError(message)
    class Phone(message: String) : FormError(message)
    class Upload(message: String) : FormError(message)
    class Photo(message: String) : FormError(message)
}
