/*
 * Plugs Gson into Retrofit. For each response it looks up the Gson adapter for the call's declared
 * type and hands it to JsonResponseConverter. Each request body is serialized by Gson.
 */
package com.briritra.live.network.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Reads every response through JsonResponseConverter; request bodies go out as JSON. */
class JsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    /**
     * The adapter is resolved once per declared return type; decoding the body is left to
     * JsonResponseConverter.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = JsonResponseConverter(gson, gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any, RequestBody> {
        // Any body object becomes Gson's JSON text, sent as UTF-8 JSON.
        gson.toJson(it).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
