/*
 * A Room database holding ParseBean rows at schema version 1, with list fields stored through
 * ListTypeConverter. ParseManager builds it and reaches the rows through parseDao.
 */
package com.jm.qsy.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jm.qsy.bean.ParseBean

/** 本地解析记录数据库 */
@Database(entities = [ParseBean::class], version = 1, exportSchema = false)
@TypeConverters(ListTypeConverter::class)
abstract class DbManager : RoomDatabase() {

    abstract fun parseDao(): ParseDao
}
