/*
 * Retrofit converter that turns a response body into T. It reads the whole body and parses it as a
 * JSON envelope. An encoded "data" string is replaced with what the native decoder returns, and
 * the rewritten envelope goes to the Gson adapter. If the adapter rejects it as malformed, it is
 * parsed again with "data" removed, so status and message still arrive. The body is closed on
 * every path.
 */
package com.briritra.live.network.base;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;
import com.briritra.live.JNIManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public final class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");


    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public final boolean needsDecoding(String s) {
        // Plain strings such as "true", "false" and "success", an empty value, or any text with
        // Chinese characters are treated as not encoded and left alone.
        return !s.isEmpty() && !"true".equals(s) && !"false".equals(s) && !"success".equals(s) && !this.containsChinese(s);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(value.charStream());
            StringBuilder sb = new StringBuilder();

            String line;
            // Lines are joined without separators, which for JSON only drops line breaks between
            // tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            String text = sb.toString();
            JSONObject envelope = new JSONObject(text);
            // optString gives "" when "data" is missing, and gives the JSON text when it is an
            // object or array; decodeData then skips that text because it starts with { or [.
            String data = envelope.optString("data");
            if (this.needsDecoding(data)) {
                String json = this.decodeData(data);
                if (json != null && !json.isEmpty()) {
                    envelope.remove("data");
                    // The decoded text picks the type: "[1,2]" becomes an array, "{"id":3}"
                    // contains a colon and becomes an object, and "42" stays a string.
                    if (json.startsWith("[")) {
                        envelope.put("data", new JSONArray(json));
                    } else if (json.contains(":")) {
                        envelope.put("data", new JSONObject(json));
                    } else {
                        envelope.put("data", json);
                    }
                }
            }

            text = envelope.toString();

            try {
                return this.adapter.fromJson(text);
            } catch (MalformedJsonException e) {
                envelope.remove("data");
                return this.adapter.fromJson(envelope.toString());
            }
        } catch (JSONException e) {
            throw new JsonIOException(e);
        } finally {
            value.close();
        }
    }


    public final boolean containsChinese(String value) {
        return chinesePattern.matcher(value).find();
    }

    public String decodeData(String data) {
        if (data != null && !"null".equals(data) && data.length() > 0 && !data.startsWith("{") && !data.startsWith("[")) {
            try {
                byte[] bytes = JNIManager.INSTANCE.decodeData(data);
                return bytes != null ? new String(bytes) : null;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
