package pl.norririo.library.coroutinePush.pushMessage

/**
 * A push message: what it shows, and in [data] what it opens.
 */
class PushMessage(val title: String?, val body: String, val data: Data) {
    class Data(val type: String?, val id: String?, val url: String?)
}
