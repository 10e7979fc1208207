package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
* Wrapper class for API responses that return a list at top-level property data.
* */
@JsonClass(generateAdapter = true)
data class ApiList<T>
(
    @param:Json(name = "data") val data: List<T>,
    @param:Json(name = "total") val total: Int?,
    @param:Json(name = "page") val page: Int?,
    @param:Json(name = "count") val count: Int?
)
