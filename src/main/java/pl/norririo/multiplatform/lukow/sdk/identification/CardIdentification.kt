/*
 * Identifies a card by either a scanned bar code or a raw card number. Each value is exactly one
 * of the two subclasses, so a when expression over it needs no else branch.
 */
package pl.norririo.multiplatform.lukow.sdk.identification

import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber

public sealed class CardIdentification {
    public class BarCode(public val code: CardBarCode) : CardIdentification()
    public class RawNumber(public val number: CardNumber) : CardIdentification()
}
