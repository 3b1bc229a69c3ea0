/*
 * A ViewModelProvider.Factory that asks Koin for an instance of the requested class with the given
 * qualifier and parameters, so a view model's dependencies come from its Koin definition.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Makes view models the way Koin defines them.
 */
class KoinViewModelFactory(
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = KoinJavaComponent.get(modelClass, qualifier, parameters)
}
