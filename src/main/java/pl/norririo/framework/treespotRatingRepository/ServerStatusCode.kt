/*
 * Pairs each server status with its tag string, OK or ERROR.
 */
package pl.norririo.framework.treespotRatingRepository

enum class ServerStatusCode(val tag: String) {

    OK("OK"),
    ERROR("ERROR")
}
