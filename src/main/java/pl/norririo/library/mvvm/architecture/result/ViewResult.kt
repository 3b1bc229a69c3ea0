package pl.norririo.library.mvvm.architecture.result

/**
 * The architecture library's view result, under the name the screens of the guide import.
 */
typealias ViewResult<S> = pl.norririo.library.architecture.result.ViewResult<S>
