package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
* Wrapper class for API responses that return a list in a json property called "data".
* */
@JsonClass(generateAdapter = true)
data class PwtList<T>(@param:Json(name = "data") val data: List<T>?)
