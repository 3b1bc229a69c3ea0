@file:JvmName("ReliefViewHolderKt")

package pl.norririo.treespot.residentCard.register.registered.reliefList

import pl.norririo.multiplatform.lukow.sdk.relief.Relief

/**
 * A Percent of 15 gives "15%"; an amount prints as the number alone.
 */
internal fun Relief.Value.asString(): String =
    when(this){
        is Relief.Value.Percent -> "$percent%"
        is Relief.Value.Amount -> amount.toString()
    }
