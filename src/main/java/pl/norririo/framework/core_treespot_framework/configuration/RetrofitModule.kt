package pl.norririo.framework.core_treespot_framework.configuration

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object RetrofitModule {

    /**
     * The guide server's Retrofit; its APIs use relative paths, so the base URL ends with "/".
     */
    operator fun invoke(): Module = module {
        single { Retrofit.Builder().baseUrl(TreespotApplication.baseUrl + "/").build() }
    }
}
