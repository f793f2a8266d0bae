/*
 * Gson fills these from the release JSON, so field names must match its keys.
 */
package com.example.studgasurasp.apiGit.github

data class GitHubRelease(
    val tag_name: String,
    val body: String,
    val assets: List<Asset>
)

data class Asset(
    val browser_download_url: String
)
