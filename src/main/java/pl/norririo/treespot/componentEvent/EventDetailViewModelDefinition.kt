/*
 * Koin factory that builds an EventDetailViewModel from an event repository and a rating
 * repository resolved from the given scope; the parameters holder is not used.
 */
package pl.norririo.treespot.componentEvent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.framework.treespotRatingRepository.RatingRepository
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel

internal object EventDetailViewModelDefinition : (Scope, ParametersHolder) -> EventDetailViewModel{
    /**
     * Dependencies are looked up in the scope on each call, and the lookup throws if either type
     * has no definition there.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventDetailViewModel {
        return EventDetailViewModel(
            scope.get<EventWithFacebookRepository>(),
            scope.get<RatingRepository>()
        )
    }
}
