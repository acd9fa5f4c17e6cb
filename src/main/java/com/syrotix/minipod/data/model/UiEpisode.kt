/*
 * Holds an episode as the UI shows it, adding display values such as image, author and
 * subscription to the stored episode data, and lets it pass through Bundles and Intents as a
 * Parcelable. fromEpisode builds one from an Episode plus caller-supplied extras. writeToParcel
 * and CREATOR must stay in lockstep, because the parcel is read back purely by position.
 */
package com.syrotix.minipod.data.model

import android.os.Parcel
import android.os.Parcelable

data class UiEpisode(
    var guid: String = "",
    var podcasFeedUrl: String? = null,
    var title: String? = null,
    var description: String? = null,
    var mediaUrl: String? = null,
    var duration: String? = null,
    var size: String? = null,
    var imageUrl: String? = null,
    var author: String? = null,
    var played: Boolean = false,
    var progress: Long = 0,
    var link: String? = null,
    var fromQueue: Boolean = false,
    var favourite: Boolean = false,
    var initial: Boolean = false,
    var subscribed: Boolean = false,
    val downloadStatus: Episode.DownloadStatus = Episode.DownloadStatus.None,
    val file: String? = null
) : Parcelable {
    /**
     * Zero reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all 18 properties in constructor order, because createFromParcel passes its reads
     * positionally to the constructor, so both lists must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(podcasFeedUrl)
        out.writeString(title)
        out.writeString(description)
        out.writeString(mediaUrl)
        out.writeString(duration)
        out.writeString(size)
        out.writeString(imageUrl)
        out.writeString(author)
        // Booleans go out as 1 or 0 and come back as readInt() != 0, so played = true is written
        // as 1 and read back as true.
        out.writeInt(if (played) 1 else 0)
        out.writeLong(progress)
        out.writeString(link)
        out.writeInt(if (fromQueue) 1 else 0)
        out.writeInt(if (favourite) 1 else 0)
        out.writeInt(if (initial) 1 else 0)
        out.writeInt(if (subscribed) 1 else 0)
        // The download status travels as its enum constant name, such as None, and is restored
        // with valueOf, which throws if the name matches no constant.
        out.writeString(downloadStatus.name)
        out.writeString(file)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiEpisode> = object : Parcelable.Creator<UiEpisode> {
            override fun createFromParcel(parcel: Parcel): UiEpisode {
                // Only guid and the download-status name are asserted non-null, which matches the
                // two non-nullable sources. The other strings may be null.
                return UiEpisode(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    Episode.DownloadStatus.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UiEpisode?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the stored fields from the episode but takes imageUrl, author and subscribed from
         * the arguments, which default to null, null and false. It always sets fromQueue and
         * initial to false.
         */
        fun fromEpisode(
            episode: Episode,
            imageUrl: String? = null,
            author: String? = null,
            subscribed: Boolean = false
        ): UiEpisode {
            return UiEpisode(
                guid = episode.guid,
                podcasFeedUrl = episode.podcasFeedUrl,
                title = episode.title,
                description = episode.description,
                mediaUrl = episode.mediaUrl,
                duration = episode.duration,
                size = episode.size,
                imageUrl = imageUrl,
                author = author,
                played = episode.played,
                progress = episode.progress,
                link = episode.link,
                fromQueue = false,
                favourite = episode.favourite,
                initial = false,
                subscribed = subscribed,
                downloadStatus = episode.downloadStatus,
                file = episode.file
            )
        }
    }
}
