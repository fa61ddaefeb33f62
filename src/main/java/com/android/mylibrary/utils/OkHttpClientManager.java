package com.android.mylibrary.utils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * One shared okhttp client. Requests run synchronously on the caller's thread and carry a tag, so
 * cancelTag can stop every request of one screen.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final PostDelegate mPostDelegate = new PostDelegate();
    private final UploadDelegate mUploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public PostDelegate getPostDelegate() {
        return mPostDelegate;
    }

    public UploadDelegate _getUploadDelegate() {
        return mUploadDelegate;
    }

    public static void cancelTag(Object tag) {
        getInstance().mOkHttpClient.cancel(tag);
    }

    private Response execute(String url, RequestBody body, Object tag) throws IOException {
        Request request = new Request.Builder().url(url).post(body).tag(tag).build();
        return mOkHttpClient.newCall(request).execute();
    }

    // A form field cannot carry null, so a null value is sent empty.
    private static String value(String s) {
        return s == null ? "" : s;
    }

    public class PostDelegate {
        /**
         * Posts params form-encoded and returns the response whatever its status code.
         */
        public Response post(String url, Map<String, String> params, Object tag) throws IOException {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), value(entry.getValue()));
            }
            return execute(url, builder.build(), tag);
        }
    }

    public class UploadDelegate {
        /**
         * Posts a multipart form: each file as a part named fileKey with its file name, then params
         * as plain fields.
         */
        public Response post(String url, String fileKey, File[] files, Map<String, String> params, Object tag) throws IOException {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), value(entry.getValue()));
            }
            return execute(url, builder.build(), tag);
        }
    }
}
