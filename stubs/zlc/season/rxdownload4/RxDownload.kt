// Replacement for rxdownload4 (zlc.season.rxdownload4, served by no registry): the save folder, the
// file a url downloads to, and a download's progress. Own code, written from the app's calls.
package zlc.season.rxdownload4

import com.zalsavik.pe.addons.mods.common.getFileName
import java.io.File

/** The folder downloads are saved in; the app sets it to its files folder when it starts. */
lateinit var savePath: File

/** The file this url downloads to: the save folder's file named by the url's last path segment. */
fun String.file(): File = File(savePath, getFileName(this))

class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {
    /** 0..100; 0 while the size is unknown. */
    fun percent(): Double = if (totalSize > 0) downloadSize * 100.0 / totalSize else 0.0
}
