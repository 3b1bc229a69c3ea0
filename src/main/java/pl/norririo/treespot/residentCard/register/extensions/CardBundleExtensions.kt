/*
 * Saves and reads a ResidentCard in a Bundle through its serializer under one shared key.
 */
package pl.norririo.treespot.residentCard.register.extensions

import android.os.Bundle
import pl.norririo.library.androidBundleSerialization.bundle.get
import pl.norririo.library.androidBundleSerialization.bundle.put
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard

private const val cardKey = "ResidentCard"

/**
 * Returns the same Bundle, so calls can be chained.
 */
internal fun Bundle.putCard(card: ResidentCard) = apply {
    put(ResidentCard.serializer(), card, cardKey)
}

internal fun Bundle.getCard() = get(ResidentCard.serializer(), cardKey)
