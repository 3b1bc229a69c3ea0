package pl.norririo.framework.core_treespot_framework.file

/**
 * The kinds of files the app downloads for use without the internet, each in its own folder.
 */
enum class FileType(val folder: String) {
    AMISTAD_MAP("maps"),
    PHOTO("photos"),
}
