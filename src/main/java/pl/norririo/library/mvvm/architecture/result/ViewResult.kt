package pl.norririo.library.mvvm.architecture.result

/**
 * A result of a screen's view model, folded into its view state: the same type as the state
 * models' ViewResult.
 */
typealias ViewResult<S> = pl.norririo.library.architecture.result.ViewResult<S>
