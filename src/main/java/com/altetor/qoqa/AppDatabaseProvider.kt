/*
 * Builds the Room database as a Koin definition, opening the "qoqa-db" file with the application
 * context and the migrations listed in AppDatabase.MIGRATIONS.
 */
package com.altetor.qoqa

import androidx.room.Room
import com.altetor.qoqa.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseProvider : (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDatabase {
        val builder = Room
            .databaseBuilder(
                scope.androidContext(),
                AppDatabase::class.java,
                "qoqa-db"
            )
            .addMigrations(*AppDatabase.MIGRATIONS)

        // When no migration covers a version step, Room drops and recreates the tables, so stored
        // rows are lost instead of the build failing.
        builder.fallbackToDestructiveMigration()

        return builder.build()
    }
}
