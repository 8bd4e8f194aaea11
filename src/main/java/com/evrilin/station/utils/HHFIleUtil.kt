package com.evrilin.station.utils

import com.evrilin.library.utils.log.HHLog
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object HHFIleUtil {

    /**
     * Unpacks every entry of the zip at zipPath into destDir, replacing files of the same name.
     * Entries that would land outside destDir are skipped. Returns false when the zip can't be read.
     */
    @JvmStatic
    fun unZipFile(zipPath: String, destDir: String): Boolean {
        val zipFile = File(zipPath)
        if (!zipFile.exists()) {
            return false
        }
        val root = File(destDir).canonicalFile
        root.mkdirs()
        return try {
            ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    val target = File(root, entry.name).canonicalFile
                    if (target.path.startsWith(root.path + File.separator)) {
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            FileOutputStream(target).use { zis.copyTo(it) }
                        }
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            HHLog.e("unZipFile: ${e.message}")
            false
        }
    }
}
