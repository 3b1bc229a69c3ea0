/*
 * Koin factory that builds an EventListViewModel from an event repository, a category repository
 * and a rating repository, all resolved from the given scope; the parameters holder is not read.
 */
package pl.norririo.treespot.componentEvent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.framework.treespotRatingRepository.RatingRepository
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository

internal object EventListViewModelDefinition : (Scope, ParametersHolder) -> EventListViewModel{
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventListViewModel {
        // Arguments are resolved in constructor order, and any missing definition makes the scope
        // lookup throw before construction.
        return EventListViewModel(
            scope.get<EventWithFacebookRepository>(),
            scope.get<CategoryRepository>(),
            scope.get<RatingRepository>()
        )
    }
}
