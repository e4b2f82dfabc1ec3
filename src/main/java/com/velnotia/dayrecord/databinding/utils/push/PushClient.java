/*
 * Posts a notification's JSON body to the push service's send endpoint with OkHttp and counts only
 * HTTP 200 as success. send stamps the message with the current Unix time in seconds. It then
 * signs the request with the MD5 of the method, URL, body and master secret, and adds that
 * signature as a query parameter. The HTTP call blocks the thread, and Android does not allow
 * network calls on the main thread, so send has to run on a background thread.
 */
package com.velnotia.dayrecord.databinding.utils.push;

import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.utils.push.notification.UmengNotification;
import com.tencent.smtt.utils.Md5Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PushClient {
    protected static final String host = "http://msg.umeng.com";
    protected static final String uploadPath = "/upload";
    protected static final String postPath = "/api/send";
    protected final String USER_AGENT = "Mozilla/5.0";
    protected OkHttpClient okHttpClient;

    public PushClient() {
        okHttpClient = new OkHttpClient();
        // The client that is kept uses 5-second connect, read and write timeouts plus the shared
        // interceptor from ServerSetting.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
    }

    public boolean send(UmengNotification msg) throws Exception {
        // Seconds since the epoch as an int. It is set before getPostBody is called so that the
        // timestamp is part of the signed body.
        String timestamp = Integer.toString((int) (System.currentTimeMillis() / 1000));
        msg.setPredefinedKeyValue("timestamp", timestamp);

        String url = host + postPath;
        String postBody = msg.getPostBody();
        // The signed string is exactly "POST", then the URL without its query, then the body, then
        // the secret, so changing the URL or body after this line breaks the signature.
        String sign = Md5Utils.getMD5("POST" + url + postBody + msg.getAppMasterSecret());
        url = url + "?sign=" + sign;
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), postBody);
        Request request = new Request.Builder()
                .addHeader("User-Agent", USER_AGENT)
                .post(body)
                .url(url)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();

            int responseCode = response.code();

            System.out.println("Response Code : " + responseCode);
            // The body is read and printed for every status code, before the 200 check decides the
            // result.
            String result = response.body().string();
            System.out.println(result);

            if (responseCode == 200) {
                System.out.println("Notification sent successfully.");
            } else {
                System.out.println("Failed to send the notification!");
                return false;
            }
        }catch (Throwable e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
