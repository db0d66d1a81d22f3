/*
 * Holds one HTTP response both as a typed object and as a JSONObject.
 */
package nl.daldeto.dinerapp.library

import org.json.JSONObject

data class HttpRequestResult<T>(
    val response: T,
    val jsonObject: JSONObject?
)
