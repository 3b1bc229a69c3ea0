/*
 * Wraps raw tag ID bytes and renders them as uppercase hex, optionally in reversed byte order, or
 * as a non-negative BigInteger parsed from that hex.
 */
package pl.norririo.treespot.residentCard.nfc.tagId

import java.math.BigInteger

class NfcTagId(
    val byteArray: ByteArray
) {
    fun asHex(reversed: Boolean): String {
        val hex = toHex(byteArray)
        if (!reversed)
            return hex
        return reverseHex(hex)
    }

    fun toBigInt(reversed: Boolean): BigInteger {
        val hex = this.asHex(reversed)
        return BigInteger(hex, 16)
    }


    companion object {
        private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

        private fun toHex(bytes: ByteArray): String {
            val result = StringBuffer()
            bytes.forEach {
                val octet = it.toInt()
                // Masking before the shift keeps the index in 0..15 even for negative bytes: 0xAB
                // (-85) gives A, then B.
                val firstIndex = (octet and 0xF0).ushr(4)
                val secondIndex = octet and 0x0F
                result.append(HEX_CHARS[firstIndex])
                result.append(HEX_CHARS[secondIndex])
            }
            return result.toString()
        }

        private fun reverseHex(input: String): String {
            // Swaps whole bytes, not characters: 0A1B2C becomes 2C1B0A.
            return input.windowed(2, 2).reversed().joinToString("")
        }
    }
}
