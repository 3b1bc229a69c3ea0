/*
 * Whether the point on screen is currently among the favourites.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData

sealed class TrashCanFavouritesViewResult {
    object InFavourites : TrashCanFavouritesViewResult()
    object NotInFavourites : TrashCanFavouritesViewResult()
}
