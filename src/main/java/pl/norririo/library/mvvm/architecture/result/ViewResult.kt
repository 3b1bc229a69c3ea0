package pl.norririo.library.mvvm.architecture.result

/**
 * The screens' results by the name their view models import: one with the state models' own.
 */
typealias ViewResult<S> = pl.norririo.library.architecture.result.ViewResult<S>
