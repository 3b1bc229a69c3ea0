package pl.norririo.framework.core.base

/**
 * A screen with a side menu that its pages can open.
 */
interface DrawerMenuView {
    fun openMenu()
}
