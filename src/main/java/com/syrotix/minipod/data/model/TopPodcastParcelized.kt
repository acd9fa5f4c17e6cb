/*
 * Carries a podcast's six string fields through an Android Parcel so it can be passed in a Bundle
 * or Intent. fromTopPodcast copies a TopPodcast into this type, writeToParcel flattens it, and
 * CREATOR rebuilds it by reading the strings back in the order they were written.
 */
package com.syrotix.minipod.data.model

import android.os.Parcel
import android.os.Parcelable

data class TopPodcastParcelized(
    val name: String,
    val id: String,
    val artist: String,
    val imageUrl: String,
    val genre: String,
    val summary: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads positionally, so reordering or
     * adding a write without changing the reader shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
        out.writeString(artist)
        out.writeString(imageUrl)
        out.writeString(genre)
        out.writeString(summary)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopPodcastParcelized> =
            object : Parcelable.Creator<TopPodcastParcelized> {
                // The non-null assertions hold for parcels made by writeToParcel, since every
                // property is a non-null String; a null string in the parcel throws here.
                override fun createFromParcel(parcel: Parcel): TopPodcastParcelized {
                    return TopPodcastParcelized(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TopPodcastParcelized?> {
                    return arrayOfNulls(size)
                }
            }

        fun fromTopPodcast(topPodcast: TopPodcast): TopPodcastParcelized {
            return TopPodcastParcelized(
                name = topPodcast.name,
                id = topPodcast.id,
                artist = topPodcast.artist,
                imageUrl = topPodcast.imageUrl,
                genre = topPodcast.genre,
                summary = topPodcast.summary
            )
        }
    }
}
