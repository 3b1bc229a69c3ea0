/*
 * Wraps one image for the list, passing its id on as the entity id.
 */
package pl.norririo.treespot.lukow.ui.guide.article.transport

import pl.norririo.library.baseEntity.Entity
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

class TransportMultimedia(
    override val id: Int,
    val multimedia: ItemMultimedia.ScaledPhoto.Image
) : Entity(id)
