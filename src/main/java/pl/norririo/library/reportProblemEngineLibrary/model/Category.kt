/*
 * Moshi reads the JSON key parent_id into parentId, which may be null.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

import com.squareup.moshi.Json

data class Category(
        val id:Int,
        @Json(name = "parent_id") val parentId:Int?,
        val name:String
                   )
