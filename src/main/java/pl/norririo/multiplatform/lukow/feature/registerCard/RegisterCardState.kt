/*
 * The default state starts out loading, and isLoading stays true until a result clears it.
 */
package pl.norririo.multiplatform.lukow.feature.registerCard

data class RegisterCardState(
    val isLoading: Boolean = true
) {

    companion object {
        val defaultState = RegisterCardState()
    }
}
