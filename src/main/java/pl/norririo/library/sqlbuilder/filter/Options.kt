/*
 * Builds parameterized WHERE fragments: each option gives a condition with "?" placeholders and
 * the arguments that fill them, in order.
 */
package pl.norririo.library.sqlbuilder.filter

object Options {

    /**
     * One condition on a column; its value goes to the query as a parameter.
     */
    sealed class FilterOption(val column: String) {
        abstract val condition: String
        abstract val args: List<Any>

        class EQ(column: String, value: Any) : FilterOption(column) {
            override val condition = "$column = ?"
            override val args = listOf(value)
        }

        class IN(column: String, values: List<Any>) : FilterOption(column) {
            /**
             * One placeholder per value: two values give "col IN (?, ?)".
             */
            override val condition = "$column IN (${values.joinToString { "?" }})"
            override val args = values
        }

        class LIKE(column: String, text: String) : FilterOption(column) {
            override val condition = "$column LIKE ?"
            override val args = listOf<Any>("%$text%")
        }
    }
}
