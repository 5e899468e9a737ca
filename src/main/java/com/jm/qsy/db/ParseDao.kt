/*
 * A Room DAO for the ParseBean table that inserts with replace-on-conflict, reads every row and
 * deletes every row. These non-suspend methods run synchronously, so ParseManager moves them off
 * the main thread.
 */
package com.jm.qsy.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jm.qsy.bean.ParseBean

@Dao
interface ParseDao {

    /** 同一 id 的记录覆盖旧记录 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: ParseBean)

    /**
     * There is no ORDER BY, so callers must not rely on row order.
     */
    @Query("SELECT * FROM ParseBean")
    fun getAll(): List<ParseBean>

    @Query("DELETE FROM ParseBean")
    fun deleteAll()
}
