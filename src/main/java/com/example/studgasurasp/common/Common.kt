/*
 * Builds the Retrofit services for the schedule and release servers over one shared OkHttpClient.
 */
package com.example.studgasurasp.common

import com.example.studgasurasp.apiGit.ApiGitRequests
import com.example.studgasurasp.apiRasp.ApiRequests
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Common {
    private val client = OkHttpClient()

    /** The servers' base addresses are settings: the system properties rasp.server and
     * release.server point them at the server to use, by default one on this machine. */
    private val raspServer get() = System.getProperty("rasp.server", "http://localhost:8080/")
    /**
     * With release.server unset, release requests go to the schedule server as well.
     */
    private val releaseServer get() = System.getProperty("release.server", raspServer)

    /**
     * A getter, not a stored value: each read builds a new Retrofit from the property as it is
     * then, so a rasp.server set after Common has loaded still takes effect on the next call.
     */
    val retrofitService: ApiRequests
        get() = retrofit(raspServer).create(ApiRequests::class.java)

    val retrofitServiceGit: ApiGitRequests
        get() = retrofit(releaseServer).create(ApiGitRequests::class.java)

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
