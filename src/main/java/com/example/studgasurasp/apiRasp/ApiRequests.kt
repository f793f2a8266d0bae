/*
 * Retrofit endpoints of the schedule server: teachers and auditoriums come through coroutines,
 * while groups and lessons return a Call to enqueue or execute.
 */
package com.example.studgasurasp.apiRasp

import com.example.studgasurasp.apiRasp.Rasp.RaspItem
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Запросы к серверу расписания: справочники учебного года и занятия */
interface ApiRequests {
    /**
     * Each list request passes the year as a query parameter and gets back Filters of id and name
     * pairs.
     */
    @GET("teachers")
    suspend fun getTeachers(@Query("year") year: String): Response<Filters>

    @GET("groups")
    fun getGroups(@Query("year") year: String): Call<Filters>

    @GET("auds")
    suspend fun getAuds(@Query("year") year: String): Response<Filters>

    /** query holds one of idTeacher, idAudLine or idGroup; an empty date means no week limit. */
    @GET("rasp")
    fun getRasp(@QueryMap query: HashMap<String, Int>, @Query("date") date: String): Call<RaspItem?>
}
