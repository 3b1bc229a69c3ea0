package pl.norririo.treespot.guideCommon.parameter

data class Parameter(val id: Int, val name: String)

/**
 * The value an item gives a parameter; its text is the raw value, e.g. a link.
 */
data class ParameterValue(val parameter: Parameter, val value: String) {
    override fun toString() = value
}
