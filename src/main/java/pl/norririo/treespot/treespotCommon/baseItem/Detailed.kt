/*
 * The contact details an item offers: a web address, an email and phone numbers.
 */
package pl.norririo.treespot.treespotCommon.baseItem

interface Detailed {
    val www: Www
    val email: EmailAddress
    val numbers: PhoneNumbers
}
