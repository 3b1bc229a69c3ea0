package pl.norririo.library.logs.logService.batch.mapper

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.logs.log.Log

/**
 * One log as one JSON object, its kind under the class discriminator.
 */
internal class JsonMapper : LogMapper {

    override fun encodeToString(log: Log): String =
        Serialization.commonJson.encodeToString(Log.serializer(), log)

    override fun decodeFromString(logString: String): Log =
        Serialization.commonJson.decodeFromString(Log.serializer(), logString)
}
