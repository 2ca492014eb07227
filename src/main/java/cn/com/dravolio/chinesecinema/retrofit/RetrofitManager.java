/*
 * Builds the single Retrofit instance and its HttpApi proxy on first use. Its OkHttp client uses
 * connect, read and write timeouts of 15 seconds each. The models reach the server through
 * getSingleton().getHttpApi().
 */
package cn.com.dravolio.chinesecinema.retrofit;

import cn.com.dravolio.chinesecinema.http.HttpApi;
import cn.com.dravolio.chinesecinema.http.Network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit（RxJava2 + Gson），根地址为Network.User.SERVER_USER
 */
public class RetrofitManager {

    private static RetrofitManager retrofitManager;
    private HttpApi httpApi;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in /, so SERVER_USER must end with
        // one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Network.User.SERVER_USER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Gson maps JSON bodies to the bean classes, and the RxJava2 adapter lets HttpApi methods
        // return Observables.
        httpApi = retrofit.create(HttpApi.class);
    }

    /**
     * Synchronized so that concurrent first calls still build only one client.
     */
    public static synchronized RetrofitManager getSingleton() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }
}
