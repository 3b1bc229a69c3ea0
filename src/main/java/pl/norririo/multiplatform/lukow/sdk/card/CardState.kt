/*
 * Maps integer card state codes, which skip some values, to named states.
 */
package pl.norririo.multiplatform.lukow.sdk.card

enum class CardState(val intValue: Int) {
    NOT_REGISTERED(0),
    OK(1),
    INVALID(2),
    UNISSUED(3),
    RETURNED(8),
    BLOCKED(9),
    WITHDRAWN(10),
    UNKNOWN(-1);

    companion object {
        /**
         * Scans entries in order; an unlisted code such as 5 returns UNKNOWN.
         */
        fun from(intValue: Int): CardState {
            for (each in CardState.entries) {
                if (each.intValue == intValue) {
                    return each;
                }
            }
            return UNKNOWN;
        }
    }
}
