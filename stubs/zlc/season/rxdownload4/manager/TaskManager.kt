// Replacement for rxdownload4's task manager (zlc.season.rxdownload4.manager, served by no registry):
// one manager per url that downloads it with OkHttp into the save folder (each start into a temp file
// of its own, renamed at the end) and hands its statuses to its subscribers on the main thread. Own
// code, written from the app's calls; notifications and task records are not kept.
package zlc.season.rxdownload4.manager

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.file
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

interface NotificationCreator

interface TaskRecorder

/** Shows no notification. */
object EmptyNotification : NotificationCreator

/** Records no task. */
object EmptyRecorder : TaskRecorder

private val managers = mutableMapOf<String, TaskManager>()
private val client = OkHttpClient()

/** The url's one task manager (one per file it saves to, so a new save folder starts afresh). */
@Suppress("UNUSED_PARAMETER")
fun String.manager(notificationCreator: NotificationCreator, recorder: TaskRecorder): TaskManager =
    synchronized(managers) { managers.getOrPut(file().path) { TaskManager(this) } }

class TaskManager internal constructor(private val url: String) {
    private val main = Handler(Looper.getMainLooper())
    private val callbacks = mutableMapOf<Any, (Status) -> Unit>()
    private var status: Status = Normal()
    private var call: Call? = null
    private var starts = 0

    fun currentStatus(): Status = status

    /** Hands every later status to onNext (and the current one unless Normal); the tag disposes it. */
    fun subscribe(onNext: (Status) -> Unit): Any {
        val tag = Any()
        callbacks[tag] = onNext
        if (status !is Normal) onNext(status)
        return tag
    }

    fun dispose(tag: Any) {
        callbacks.remove(tag)
    }

    fun start() {
        if (call != null) return
        val target = url.file()
        // A stopped download may still be ending when the next one starts: each writes its own file.
        val temp = File("${target.path}.${++starts}.download")
        val running = client.newCall(Request.Builder().url(url).build())
        call = running
        emit(Started(), Progress())
        thread(name = "download") {
            try {
                running.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                    val body = response.body!!
                    val total = body.contentLength()
                    var done = 0L
                    temp.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                out.write(buffer, 0, read)
                                done += read
                                post(running, Downloading(), Progress(done, total))
                            }
                        }
                    }
                    if (running.isCanceled()) throw IOException("cancelled")
                    if (!temp.renameTo(target)) throw IOException("cannot move the download to $target")
                    post(running, Completed(), Progress(done, done), finished = true)
                }
            } catch (e: IOException) {
                temp.delete()
                post(running, Failed(), status.progress, finished = true)
            }
        }
    }

    /** Cancels a running download: it ends Paused. */
    fun stop() {
        val running = call ?: return
        call = null
        running.cancel()
        emit(Paused(), status.progress)
    }

    /** Delivers a status of the download `running` on the main thread, unless it was stopped since. */
    private fun post(running: Call, next: Status, progress: Progress, finished: Boolean = false) {
        main.post {
            if (call === running) {
                if (finished) call = null
                emit(next, progress)
            }
        }
    }

    private fun emit(next: Status, progress: Progress) {
        next.progress = progress
        status = next
        callbacks.values.toList().forEach { it(next) }
    }
}
