package app.api

import repository.DataRepository
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val preferences = DataRepository()


    // Adds the stored API token and the app language to every request.
    private val authInterceptor = Interceptor { chain ->
        val token = preferences.getString("API_TOKEN")
        // The token is read inside the interceptor on every request, so a newly stored token
        // applies to later calls without rebuilding the client.
        val original = chain.request()
        // header() replaces any Authorization value already on the request, while addHeader()
        // keeps existing Accept and X-localization values.
        val requestBuilder = original.newBuilder()
            .header("Authorization", token)
            .addHeader("Accept", "application/json")
            .addHeader("X-localization", ApplicationClass.localeManager.getLanguageCode())
            .build()

        chain.proceed(requestBuilder)
    }



    /**
     * Built once, on first access to ApiClient. Connect, read and write each time out after 50
     * seconds.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        // The system property api.base.url points the app at another server (the backend
        // stand-in of stubs/ in runs and tests).
        .baseUrl(System.getProperty("api.base.url") ?: "https://backend.directory.example/api/v3/")
        .client(
            OkHttpClient.Builder().addInterceptor(authInterceptor)
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

}
