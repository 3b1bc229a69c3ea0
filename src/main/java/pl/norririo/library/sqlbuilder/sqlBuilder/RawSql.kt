package pl.norririo.library.sqlbuilder.sqlBuilder

/**
 * A query and the values of its "?" placeholders, in order.
 */
data class RawSql(val sql: String, val args: List<Any> = emptyList()) {
    val stringArgs: Array<String> get() = args.map { it.toString() }.toTypedArray()
}
