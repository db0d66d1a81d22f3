/*
 * Sends HTTP requests through one shared OkHttpClient and returns the response as text, as a
 * JSONObject, or as both a JSONObject and a Gson-mapped object. makeHttpRequest and
 * makeHttpRequestV2 both go through getJsonString. That method puts the params in the query string
 * for GET and in a JSON body for every other method. makeHttpMultipartRequest builds its own form
 * POST. Each call uses execute(), so it blocks the calling thread until a response or a timeout.
 * Network errors and non-2xx codes end in a null result.
 */
package nl.daldeto.dinerapp.library

import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class TempOkHttpLib {

    /**
     * Shared by every method, so all requests use the same timeouts and connection pool.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        .build()

    /**
     * Content type given to each file part in makeHttpMultipartRequest.
     */
    private val mediaType = "multipart/form-data".toMediaTypeOrNull()
    private val gson = Gson()

    fun <T> makeHttpRequestV2(url: String, method: String, params:Map<String,String>, clazz: Class<T>): HttpRequestResult<T?>? {


        try {
            val jsonString = getJsonString(url, method, params)
            // The JSONObject is built before Gson runs. A body that is not a JSON object, such as
            // an array, throws JSONException here, and the call returns null. A null body string
            // instead gives a result whose two fields are both null.
            val requestJsonObject = jsonString?.let{ JSONObject(it) }
            val requestObject = jsonString?.let{ gson.fromJson(it, clazz) }
            return HttpRequestResult(requestObject, requestJsonObject)
        } catch (ignore: JSONException){
        }

        return null
    }

    fun makeHttpRequest(url: String, method: String, params:Map<String,String>): JSONObject? {

        try {
            val jsonString = getJsonString(url, method, params)
            // Null when the request failed; a body that is not a JSON object also ends in null
            // through the catch.
            return jsonString?.let{ JSONObject(it) }
        } catch (ignore: JSONException){
        }

        return null
    }

    fun makeHttpMultipartRequest(
        url: String,
        fields: Map<String, String>,
        files: Map<String, File>
    ): String? {
        // Text fields are added before the file parts, and each file part carries the file's own
        // name as its filename.
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Add form fields
        fields.forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }

        // Add file parts
        files.forEach { (key, file) ->
            val fileBody = file.asRequestBody(mediaType)
            multipartBuilder.addFormDataPart(key, file.name, fileBody)
        }

        val multipartBody = multipartBuilder.build()


        // Build the request
        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()

        // Execute the request
        try {
            val response = client.newCall(request).execute()
            // On a non-2xx status the code is printed and the method falls through to null, the
            // same as after an IOException.
            if (response.isSuccessful) {
                return response.body?.string()
            } else {
                println("Request failed: ${response.code}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getJsonString(url: String, method: String, params:Map<String,String>): String? {
        val jsonMediaType = "application/json".toMediaTypeOrNull()
        val requestBodyString = Gson().toJson(params)
        val body = requestBodyString.toRequestBody(jsonMediaType)

        // GET sends params only as query parameters, so {week=30} becomes ?week=30; the url must
        // parse as an HTTP or HTTPS URL because of the !!. Other methods send the params as a JSON
        // object of strings, such as {"week":"30"}.
        val request = if(method == "GET") {
            val httpUrl = url.toHttpUrlOrNull()!!.newBuilder()
            params.forEach{ httpUrl.addQueryParameter(it.key, it.value) }
            val fullURL = httpUrl.build().toString()
            Log.i("URL GET", fullURL)
            okhttp3.Request.Builder().url(fullURL).build()
        } else {

            Request.Builder()
                .url(url)
                .method(method, body)
                .build()
        }



        try {
            // use closes the response, and the return inside it leaves getJsonString directly. A
            // non-2xx status is turned into an IOException so that it takes the same null path as
            // a network failure.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")

                return response.body?.string() // Return the JSON string response
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null

    }
}
