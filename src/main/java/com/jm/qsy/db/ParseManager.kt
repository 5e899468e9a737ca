/*
 * The single access point to the parse-record database, which is built lazily on first use. Insert
 * and read switch to Dispatchers.IO and suspend until they finish. deleteAll only launches the
 * work on the app IO scope and returns at once.
 */
package com.jm.qsy.db

import androidx.room.Room
import com.jm.qsy.MyApp
import com.jm.qsy.bean.ParseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 解析记录的读写，数据库操作都在 IO 线程 */
object ParseManager {

    private val db: DbManager by lazy {
        Room.databaseBuilder(MyApp.instance, DbManager::class.java, "qsy.db").build()
    }

    private val dao get() = db.parseDao()

    suspend fun insert(bean: ParseBean) = withContext(Dispatchers.IO) { dao.insert(bean) }

    suspend fun getAllData(): List<ParseBean> = withContext(Dispatchers.IO) { dao.getAll() }

    /** 清空记录；调用方在点击回调里直接调用，不等待结果 */
    fun deleteAll() {
        // Because deleteAll returns before the delete runs, a getAllData call made right after it
        // can still return the old rows.
        MyApp.appIoScope.launch { dao.deleteAll() }
    }
}
