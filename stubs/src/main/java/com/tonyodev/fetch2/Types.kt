// Stand-in for Fetch2: the request, the download it becomes, and the enums the app names
// (Status, Priority, NetworkType, Error).
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id = url.hashCode() * 31 + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
}

/** A download's state; listeners get a copy taken when the event happened. */
class Download internal constructor(val id: Int, val namespace: String, val url: String, val file: String) : Cloneable {
    @Volatile var status = Status.ADDED
        internal set
    @Volatile var downloaded = 0L
        internal set
    /** Bytes in all, -1 while unknown. */
    @Volatile var total = -1L
        internal set
    /** 0-100, -1 when the size is unknown. */
    @Volatile var progress = 0
        internal set
    @Volatile var etaInMilliSeconds = -1L
        internal set
    @Volatile var downloadedBytesPerSecond = 0L
        internal set

    internal fun copy() = clone() as Download
}

enum class Status { ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED }

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { ALL }

enum class Error {
    UNKNOWN, REQUEST_WITH_FILE_PATH_ALREADY_EXIST, REQUEST_WITH_ID_ALREADY_EXIST, EMPTY_RESPONSE_FROM_SERVER,
    FILE_NOT_CREATED, CONNECTION_TIMED_OUT, HTTP_NOT_FOUND, UNKNOWN_HOST, WRITE_PERMISSION_DENIED, NO_STORAGE_SPACE,
    REQUEST_ALREADY_EXIST, DOWNLOAD_NOT_FOUND, FETCH_DATABASE_ERROR, REQUEST_NOT_SUCCESSFUL, INVALID_CONTENT_HASH,
    UNKNOWN_IO_ERROR, FAILED_TO_UPDATE_REQUEST, FAILED_TO_ADD_COMPLETED_DOWNLOAD, FETCH_FILE_SERVER_INVALID_RESPONSE,
    REQUEST_DOES_NOT_EXIST, NO_NETWORK_CONNECTION, FILE_NOT_FOUND, FETCH_FILE_SERVER_URL_INVALID,
    ENQUEUED_REQUESTS_ARE_NOT_DISTINCT, ENQUEUE_NOT_SUCCESSFUL, FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE,
    FAILED_TO_RENAME_FILE, FILE_ALLOCATION_FAILED, HTTP_CONNECTION_NOT_ALLOWED,
}
