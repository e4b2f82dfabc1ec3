/*
 * Sends requests to a server named in a system property instead of their own host. rewrite builds
 * the new address, and INTERCEPTOR swaps it into each request. The property is read afresh every
 * time, so setting or clearing it takes effect without rebuilding clients.
 */
package com.velnotia.dayrecord.databinding.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置：系统属性 dayrecord.server 给出一台服务器的根地址（如 http://127.0.0.1:8080）时，
 * 代码里写到的每个地址都改发到这台服务器，原来的主机名放在路径最前面：
 * https://api.example/edm-user/my/ex 变成 http://127.0.0.1:8080/api.example/edm-user/my/ex。
 * 没有设置时（默认）一切照代码里的地址发送。
 */
public final class ServerSetting {

    public static final String PROPERTY = "dayrecord.server";

    /**
     * 加到每个 OkHttpClient 上，请求发出前按设置改写地址
     */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String target = rewrite(url);
            // An unchanged address passes the original request on untouched.
            if (target.equals(url)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(target).build());
        }
    };

    private ServerSetting() {
    }

    /**
     * 按设置改写一个 http(s) 地址；没有设置、地址无法解析或已经指向设置的服务器时原样返回
     */
    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY, "");
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server.isEmpty() || parsed == null || url.startsWith(server)) {
            return url;
        }
        // as a java.net.URI escapes them: characters such as {}[]| that a query may hold raw are escaped
        java.net.URI uri = parsed.uri();
        String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        // Trailing slashes on the setting are stripped so exactly one slash comes before the host.
        // The scheme, port and fragment of the original address are dropped; only its host, path
        // and query carry over.
        return server.replaceAll("/+$", "") + "/" + parsed.host() + path;
    }
}
