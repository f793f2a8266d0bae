/*
 * Retrofit endpoint that fetches the newest release, resolved against Common's release server
 * address.
 */
package com.example.studgasurasp.apiGit

import com.example.studgasurasp.apiGit.github.GitHubRelease
import retrofit2.Call
import retrofit2.http.GET

/** Запрос последнего выпуска приложения */
interface ApiGitRequests {
    @GET("releases/latest")
    fun getReleases(): Call<GitHubRelease>
}
