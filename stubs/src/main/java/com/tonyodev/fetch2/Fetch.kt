// Stand-in for Fetch2: the download manager. Downloads live in memory while they run; each is an
// HTTP GET with OkHttp into the request's file, at most downloadConcurrentLimit at once on a
// background pool (the others wait QUEUED). As in the library, whose queue is polled, a download
// starts a moment after enqueue answered, and progress is reported at an interval, then once more
// at its end just before onCompleted. Listeners and the notification manager are called on the
// main thread with a copy of the download taken when the event happened.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.Func
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Request as HttpRequest

class Fetch private constructor(private val configuration: FetchConfiguration) {

    private class Task(val download: Download) {
        // guarded by the task
        var call: Call? = null
        var running = false
        var cancelled = false
        var finished = false
    }

    private class HttpException(val code: Int) : IOException("HTTP $code")

    private val main = Handler(Looper.getMainLooper())
    private val client = OkHttpClient()
    private val executor = Executors.newScheduledThreadPool(configuration.downloadConcurrentLimit) { runnable ->
        Thread(runnable, "fetch").apply { isDaemon = true }
    }
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val tasks = ConcurrentHashMap<Int, Task>()
    @Volatile private var closed = false

    companion object {
        /** The library's queue polling interval: the delay before an enqueued download starts. */
        private const val START_DELAY_MILLIS = 500L
        /** The library's default progress reporting interval. */
        private const val PROGRESS_INTERVAL_MILLIS = 2000L

        fun getInstance(fetchConfiguration: FetchConfiguration) = Fetch(fetchConfiguration)
    }

    fun addListener(listener: FetchListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FetchListener) {
        listeners.remove(listener)
    }

    /** Answers [func] with the request, or [func2] when it is refused (instance closed, same id live). */
    fun enqueue(request: Request, func: Func<Request>, func2: Func<Error>) {
        val task = Task(Download(request.id, configuration.namespace, request.url, request.file))
        if (closed || tasks.putIfAbsent(request.id, task) != null) {
            val error = if (closed) Error.ENQUEUE_NOT_SUCCESSFUL else Error.REQUEST_ALREADY_EXIST
            main.post { func2.call(error) }
            return
        }
        main.post { func.call(request) }
        report(task.download, Status.ADDED) { listener, download -> listener.onAdded(download) }
        report(task.download, Status.QUEUED) { listener, download -> listener.onQueued(download, false) }
        executor.schedule({ run(task) }, START_DELAY_MILLIS, TimeUnit.MILLISECONDS)
    }

    /** Stops a queued or running download; onCancelled follows and the partial file is deleted. */
    fun cancel(id: Int) {
        val task = tasks[id] ?: return
        val queued = synchronized(task) {
            if (task.cancelled || task.finished) return
            task.cancelled = true
            task.call?.cancel()
            !task.running
        }
        if (queued) end(task.download, Status.CANCELLED) { listener, download -> listener.onCancelled(download) }
    }

    /** Answers on the main thread with the live downloads whose status is in [statuses]. */
    fun getDownloadsWithStatus(statuses: List<Status>, func: Func<List<Download>>) {
        val downloads = tasks.values.map { it.download.copy() }.filter { it.status in statuses }
        main.post { func.call(downloads) }
    }

    /** Stops every transfer; no events follow, partial files are deleted. */
    fun close() {
        closed = true
        tasks.values.forEach { task -> synchronized(task) { task.call?.cancel() } }
        executor.shutdownNow()
    }

    private fun run(task: Task) {
        val download = task.download
        synchronized(task) {
            if (task.cancelled) return
            task.running = true
        }
        val failure = try {
            transfer(task)
            null
        } catch (e: Exception) {
            e
        }
        val cancelled = synchronized(task) {
            task.finished = true
            task.cancelled
        }
        when {
            cancelled -> end(download, Status.CANCELLED) { listener, d -> listener.onCancelled(d) }
            failure != null -> end(download, Status.FAILED) { listener, d -> listener.onError(d, errorOf(failure), failure) }
            else -> {
                tasks.remove(download.id)
                if (download.total < 0) download.total = download.downloaded
                download.progress = 100
                download.etaInMilliSeconds = 0
                report(download, Status.DOWNLOADING) { listener, d ->
                    listener.onProgress(d, d.etaInMilliSeconds, d.downloadedBytesPerSecond)
                }
                report(download, Status.COMPLETED) { listener, d -> listener.onCompleted(d) }
            }
        }
    }

    private fun transfer(task: Task) {
        val download = task.download
        val call = client.newCall(HttpRequest.Builder().url(download.url).build())
        synchronized(task) {
            task.call = call
            if (task.cancelled) call.cancel()
        }
        call.execute().use { response ->
            if (!response.isSuccessful) throw HttpException(response.code)
            val body = response.body!!
            download.total = body.contentLength()
            val file = File(download.file)
            file.parentFile?.mkdirs()
            // Started once the server answered, as in the library: the size is known from here on.
            report(download, Status.DOWNLOADING) { listener, d -> listener.onStarted(d, emptyList(), 1) }
            val start = System.currentTimeMillis()
            var reported = start
            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        download.downloaded += count
                        val now = System.currentTimeMillis()
                        download.progress = if (download.total > 0) (download.downloaded * 100 / download.total).toInt() else -1
                        if (now - reported >= PROGRESS_INTERVAL_MILLIS) {
                            reported = now
                            download.downloadedBytesPerSecond = download.downloaded * 1000 / maxOf(1L, now - start)
                            download.etaInMilliSeconds = if (download.total > 0 && download.downloadedBytesPerSecond > 0)
                                (download.total - download.downloaded) * 1000 / download.downloadedBytesPerSecond else -1
                            report(download, Status.DOWNLOADING) { listener, d ->
                                listener.onProgress(d, d.etaInMilliSeconds, d.downloadedBytesPerSecond)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun errorOf(throwable: Throwable) = when (throwable) {
        is HttpException -> if (throwable.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
        is UnknownHostException -> Error.UNKNOWN_HOST
        is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
        is IOException -> Error.UNKNOWN_IO_ERROR
        else -> Error.UNKNOWN
    }

    /** Sets the status and tells the listeners and the notification manager, on the main thread. */
    private fun report(download: Download, status: Status, event: (FetchListener, Download) -> Unit) {
        download.status = status
        val copy = download.copy()
        main.post {
            if (closed) return@post
            listeners.forEach { event(it, copy) }
            configuration.notificationManager?.postDownloadUpdate(copy)
        }
    }

    /** A download that ends unfinished: its partial file is deleted after the listeners heard of it. */
    private fun end(download: Download, status: Status, event: (FetchListener, Download) -> Unit) {
        tasks.remove(download.id)
        report(download, status, event)
        main.post { File(download.file).delete() }
    }
}
