package com.common.frame.bean

/**
 * Every field takes part in equals, so records differing only in fileId are unequal.
 */
data class FileInfo(
    var fileId: Int,
    var fileName: String,//文件名称
    var filePath: String,//文件path
    var fileSize: Long,//文件size
    var createTime: Long,//文件创建时间
    var duration: Long,//视频时间
    var fileType: Int//文件类型
)
