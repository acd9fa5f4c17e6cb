/*
 * Tells Room how to store two column types it cannot save directly: a download status as its enum
 * constant's name and a Date as epoch milliseconds. A null Date or timestamp passes through as
 * null, while a null status is rejected with an exception.
 */
package com.syrotix.minipod.data.db;

import androidx.room.TypeConverter;

import com.syrotix.minipod.data.model.Episode;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {

    @TypeConverter
    public final String fromDownloadStatus(Episode.DownloadStatus value){
        Intrinsics.checkNotNullParameter(value,"value");
        // Rows are stored by name, so renaming a constant breaks reading of older rows, because
        // valueOf throws IllegalArgumentException for a name it does not know.
        return value.name();
    }

    @TypeConverter
    public final Episode.DownloadStatus toDownloadStatus(String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        return Episode.DownloadStatus.valueOf(value);
    }

    @TypeConverter
    public final Date fromTimestamp(Long value){
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public final Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }


}
