/*
 * Lists where a photo comes from: camera, gallery or unknown.
 */
package pl.norririo.treespot.featureReportProblem.photo

enum class PhotoPickerType { CAMERA, GALLERY, UNKNOWN }
