package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
* Wrapper class for API responses that return a single object in a property called "data".
* */
@JsonClass(generateAdapter = true)
data class ApiObject<T>(@param:Json(name = "data") val data: T)
