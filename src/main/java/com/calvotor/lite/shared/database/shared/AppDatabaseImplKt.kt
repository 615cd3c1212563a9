/*
 * Extensions on the AppDatabase class object that the interface's companion calls. They return the
 * internal schema object and create a new implementation for a driver.
 */
@file:JvmName("AppDatabaseImplKt")

package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.db.SqlDriver
import com.calvotor.lite.shared.database.AppDatabase
import kotlin.reflect.KClass

internal fun KClass<AppDatabase>.getSchema(): SqlDriver.Schema = AppDatabaseImpl.Schema

internal fun KClass<AppDatabase>.newInstance(driver: SqlDriver): AppDatabase =
    AppDatabaseImpl(driver)
