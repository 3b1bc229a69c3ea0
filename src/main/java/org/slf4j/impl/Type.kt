package org.slf4j.impl

/**
 * Kind of logger made for a name: SIMPLE keeps the name, MONTH adds the current month to it.
 */
enum class Type {
    SIMPLE,
    MONTH
}
