package injection;

import android.app.Application;

import androidx.room.Room;

import com.syrotix.minipod.data.db.PodcastDb;
import com.syrotix.minipod.data.network.SearchApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's module: the database and the podcast directory's API. The directory's address
 * is a setting, the system property "directory.url", the public directory when it is not set.
 */
public final class AppModule {
    public static final String DIRECTORY_URL = "https://itunes.apple.com/";

    public PodcastDb providePodcastDb(Application application) {
        return Room.databaseBuilder(application, PodcastDb.class, PodcastDb.DATABASE_NAME)
                .addMigrations(new DownloadStatusMigration(this, application))
                .build();
    }

    public SearchApi provideSearchApi(OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("directory.url", DIRECTORY_URL))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SearchApi.class);
    }
}
