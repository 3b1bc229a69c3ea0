package pl.norririo.treespot.guideCommon.event

import java.util.Date
import java.util.concurrent.TimeUnit
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListItemModifierHandler

/**
 * The list handler for events: besides the search, keeps the events that start within the days
 * that EventsByMinDays asks for.
 */
class EventPositionableItemModifierHandler<T : BasePositionableEvent> : ListItemModifierHandler<T>() {

    override fun handle(modifiers: List<ItemModifier>, list: List<T>): List<T> =
        modifiers.filterIsInstance<ItemModifier.Sort.EventsByMinDays>().fold(super.handle(modifiers, list)) { events, window ->
            val end = Date(window.from.time + TimeUnit.DAYS.toMillis(window.days.toLong()))
            events.filter { it.dateStart.before(end) }
        }
}
