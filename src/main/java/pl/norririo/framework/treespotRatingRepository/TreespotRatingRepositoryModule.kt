/*
 * Builds a Koin module that creates the rating API and a NetworkRatingRepository, bound as
 * RatingRepository and given the salt passed in.
 */
package pl.norririo.framework.treespotRatingRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

object TreespotRatingRepositoryModule {

    operator fun invoke(salt: String): Module = module {

        single<RatingApi> {
            // Koin resolution fails here unless some loaded module provides a Retrofit.
            get<Retrofit>().create(RatingApi::class.java)
        }

        single {
            NetworkRatingRepository(
                salt,
                androidApplication(),
                get<RatingApi>()
            )
        }.bind(RatingRepository::class)
    }
}
