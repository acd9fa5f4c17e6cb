/*
 * Room migration from schema 1 to 2. It adds a downloadStatus column, defaulting to 'None', and a
 * file column to episodes. Then, for each downloaded file name, it marks the episode whose guid
 * equals that name as Downloaded and stores the name in file.
 */
package injection;

import android.app.Application;

import com.syrotix.minipod.data.network.download.DownloadHelper;

import java.util.Objects;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DownloadStatusMigration extends Migration {
    public final AppModule module;
    public final Application application;

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The columns must be added before the updates below refer to them.
        database.execSQL("ALTER TABLE episodes ADD COLUMN downloadStatus TEXT not null default 'None'");
        database.execSQL("ALTER TABLE episodes ADD COLUMN file TEXT");
        Objects.requireNonNull(module);
        Iterable<String> files = DownloadHelper.Companion.downloadedFiles(application);
        // A null list leaves every row at the 'None' default, and a name with no matching guid
        // updates nothing.
        if (files != null) {
            for (String file : files) {
                // quotes are doubled so a name cannot end the SQL literal early
                String escaped = String.valueOf(file).replace("'", "''");
                database.execSQL("update episodes set downloadStatus='Downloaded',file='" + escaped
                        + "' where guid='" + escaped + "'");
            }
        }
    }

    public DownloadStatusMigration(AppModule module, Application application) {
        super(1, 2);
        this.module = module;
        this.application = application;
    }
}
