/*
 * Collects the parts of an HTTP request through chainable put methods and hands them to whatever
 * code makes the call. getUrl merges path and query values into the URL. The two multipart methods
 * turn form params or repeatable params, plus files, into bodies, and both use guessMimeType for
 * file parts. Header and JSON maps are only stored and returned.
 */
package com.obnotro.base.http

import android.text.TextUtils
import com.obnotro.base.utils.AppUtils
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

open class HttpRequest @JvmOverloads constructor(
    /**
     * 请求地址
     */
    private var url: String = "",
    /**
     * 请求参数
     */
    private val path: MutableMap<String, String> = HashMap(),
    /**
     * 请求参数
     */
    private val query: MutableMap<QueryKeyBean, String> = linkedMapOf(),
    /**
     * 请求头
     */
    private val header: MutableMap<String, String> = HashMap(),
    /**
     * 请求参数
     */
    private val params: MutableMap<String, String> = HashMap(),
    /**
     * json格式请求参数
     */
    private val paramsJson: MutableMap<String, Any> = HashMap(),
    /**
     * 可重复参数key
     */
    private val paramsSameKey: MutableMap<QueryKeyBean, String> = hashMapOf(),
    /**
     * 上传文件
     */
    private val files: MutableMap<String, File> = HashMap(),
) {
    /**
     * 请求创建时间，毫秒
     */
    var time: Long

    /**
     * Adds client, then version, to params, then both to paramsJson. If reading the version name
     * throws, the puts still to come are skipped and the exception is swallowed, so params may
     * hold only the client entry.
     */
    init {
        time = System.currentTimeMillis()
        try {
            putParam("obnotro_client", "android")
            putParam("obnotro_version", AppUtils.getVersionName())
            putParamJson("obnotro_client", "android")
            putParamJson("obnotro_version", AppUtils.getVersionName())
        } catch (e: Exception) {

        }
    }

    /**
     * These getters return the internal maps themselves, so a caller's changes affect later
     * bodies.
     */
    fun getHeader(): MutableMap<String, String> {
        return header
    }

    fun getFile(): MutableMap<String, File> {
        return files
    }

    fun getParam(): MutableMap<String, String> {
        return params
    }

    fun getParamJson(): MutableMap<String, Any> {
        return paramsJson
    }

    /**
     * Writes {name} substitutions back into the url field, so later calls see the filled url.
     * Placeholders without a path value stay literal.
     */
    fun getUrl(baseUrl: String? = null): String {
        val matcher = "\\{([a-zA-Z][a-zA-Z0-9_-]*)\\}".toPattern()
            .matcher(url)
        val pathKey = mutableSetOf<String>()
        while (matcher.find()) {
            matcher.group(1)?.let {
                pathKey.add(it)
            }
        }
        pathKey.forEach {
            if (path.containsKey(it)) {
                url = url.replace("{$it}", path[it].toString())
            }
        }

        val builder = StringBuilder()
        builder.append(url)
        if (query.isNotEmpty()) {
            val tempUrl = StringBuilder()
            if (baseUrl != null) {
                tempUrl.append(baseUrl)
            }
            tempUrl.append(url)
            // The ? check also looks at baseUrl, so a ? there stops one from being added to the
            // returned string.
            if (!tempUrl.contains("?")) {
                builder.append("?")
            }
            if (!builder.endsWith("?")) {
                builder.append("&")
            }
            // Query is a linked map, so pairs keep insertion order. Values are appended without
            // encoding.
            for ((key, value) in query) {
                builder.append(key.key).append("=").append(value).append("&")
            }
            // Drops the trailing & left by the loop.
            builder.setLength(builder.length - 1)
        }

        return builder.toString()
    }

    /**
     * 添加一个path
     */
    fun putPath(key: String, value: String): HttpRequest {
        // Empty or null values are ignored, leaving the placeholder unfilled.
        if (!TextUtils.isEmpty(value)) {
            path[key] = value
        }
        return this
    }

    /**
     * 添加一个query
     */
    fun putQuery(key: String, value: String): HttpRequest {
        if (!TextUtils.isEmpty(value)) {
            query[QueryKeyBean(key)] = value
        }
        return this
    }

    /**
     * 添加一个头信息
     */
    fun putHeader(key: String, value: String): HttpRequest {
        header[key] = value
        return this
    }

    /**
     * 添加一个请求参数
     */
    fun putParam(key: String, value: String): HttpRequest {
        params[key] = value
        return this
    }

    /**
     * 添加一个请求参数
     */
    fun putParamJson(key: String, value: Any): HttpRequest {
        paramsJson[key] = value
        return this
    }

    /**
     * 添加一个可重复参数
     */
    fun putParamSameKey(key: String, value: String): HttpRequest {
        // Keys are wrapped in QueryKeyBean, so which entries replace each other depends on that
        // class.
        paramsSameKey[QueryKeyBean(key)] = value
        return this
    }

    /**
     * 添加文件
     */
    fun putFile(key: String, file: File): HttpRequest {
        files[key] = file
        return this
    }

    /**
     * 设置请求地址
     */
    fun setUrl(url: String): HttpRequest {
        this.url = url
        return this
    }

    /**
     * Builds a form multipart body from params and files only. paramsSameKey and paramsJson are
     * left out.
     */
    fun getMultipartBody(): MultipartBody {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // 添加post参数
        for ((key, value) in getParam()) {
            multipartBodyBuilder.addFormDataPart(key, value)
        }

        for ((key, value) in getFile()) {
            // The part file name is the absolute path from its last slash onward, and the MIME
            // type is guessed from it.
            val nas = value.absolutePath
            val na =
                nas.substring(
                    nas.lastIndexOf(
                        "/",
                    ),
                )

            if (na.isNotEmpty()) {
                val mediaType = guessMimeType(na)
                val requestBody = value.asRequestBody(mediaType)
                multipartBodyBuilder.addFormDataPart(key, na, requestBody)
            }
        }

        return multipartBodyBuilder.build()
    }

    /**
     * Same as getMultipartBody, but form fields come from paramsSameKey, whose hash map keeps no
     * insertion order.
     */
    fun getMultipartBodySameKey(): MultipartBody {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // 添加post参数
        for ((key, value) in paramsSameKey) {
            multipartBodyBuilder.addFormDataPart(key.key, value)
        }

        for ((key, value) in getFile()) {
            val nas = value.absolutePath
            val na =
                nas.substring(
                    nas.lastIndexOf(
                        "/",

                    ),
                )

            if (na.isNotEmpty()) {
                val mediaType = guessMimeType(na)
                val requestBody = value.asRequestBody(mediaType)
                multipartBodyBuilder.addFormDataPart(key, na, requestBody)
            }
        }

        return multipartBodyBuilder.build()
    }

    /**
     * @desc 获取上传文件类型
     * URLConnection.getFileNameMap()获取所有文件类型
     * contentTypeFor(String fileName) 根据文件名（含有拓展名）获取相应的文件类型
     * @param path  String 类型的文件路径
     * @return MediaType 文件类型
     */
    private fun guessMimeType(path: String): MediaType {
        val fileNameMap = URLConnection.getFileNameMap()
        // Fallback used when the lookup gives null or blank, or encoding fails.
        var contentTypeFor = "application/octet-stream"
        try {
            // The name is URL-encoded first, so characters such as spaces reach the file name map
            // as escapes.
            val type = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"))
            if (!type.isNullOrBlank()) {
                contentTypeFor = type
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return contentTypeFor.toMediaType()
    }

    /**
     * Returns the live repeatable-params map, so callers can read or change it directly.
     */
    fun putParamSameKey(): MutableMap<QueryKeyBean, String> {
        return paramsSameKey
    }
}
