/*
 * Wraps the integer id of a multimedia row.
 */
package pl.norririo.treespot.guideCommon.multimedia

data class MultimediaId(val value: Int)
