/*
 * A Koin module that provides one WasteCollectionRepository and one ReminderPreferences as
 * singletons; the reminder worker obtains both with get().
 */
package pl.norririo.framework.wasteCollectionRepository

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.norririo.framework.wasteCollectionRepository.reminder.ReminderPreferences

/**
 * The waste collection data and the reminder setting.
 */
object WasteCollectionRepositoryModule {
    val module = module {
        single { WasteCollectionRepository() }
        single { ReminderPreferences(androidContext()) }
    }
}
