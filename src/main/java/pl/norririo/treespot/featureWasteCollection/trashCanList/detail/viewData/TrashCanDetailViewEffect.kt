/*
 * One-off messages after a favourites change: the point was added, it was removed, or the change
 * failed with a database error.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData

sealed class TrashCanDetailViewEffect {
    object AddedToFavourites : TrashCanDetailViewEffect()
    object RemovedFromFavourites : TrashCanDetailViewEffect()
    object ErrorWhenChangingFavourites : TrashCanDetailViewEffect()
}
