/*
 * Sends the app's HTTP traffic through one shared OkHttp client. It builds form, JSON, multipart
 * and PUT requests and either returns the response text directly or hands it to a RequestCallback.
 * Most calls first check requestMap to drop a repeat of a request still in flight, then go through
 * callOkHttp, which stores a per-URL loading flag and picks synchronous or enqueued execution.
 * Successful bodies pass through callRequestCallback and session_valide, and hideLoadingDialog
 * clears both per-URL maps and the dialog. It also handles 301/302/303 resends that may replace
 * the stored session, file downloads with progress, and a raw-socket PUT upload in send.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.network.ServerSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper; the instance and the OkHttpClient are both static, so every caller shares one
 * client, one request tag and the two per-URL maps.
 */
public class OkHttpUtils {

    private static final String TAG = "OkHttpUtils";
    /**
     * Key under which putCall registers enqueued calls so cancelRequest can find them; it is
     * global, so the tag set most recently applies to every later enqueued call from any caller.
     */
    private static       String mRequestTag;
    /**
     * Created lazily by get(); the constructor also assigns the static client, so a new instance
     * always brings a new client.
     */
    private static OkHttpUtils okHttpUtil;
    /**
     * Route selectors for callOkHttp: METHOD_POST is always enqueued, METHOD_GET runs
     * synchronously unless a callback is given.
     */
    private static final int METHOD_GET = 0;
    private static final int METHOD_POST = 1;
    /**
     * Assigned only in the constructor; get() rebuilds the instance when this is null.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Maps a URL to the hashCode of the parameter map last sent to it; a matching hash means an
     * identical request to that URL is still pending, so the new one is dropped. hideLoadingDialog
     * removes the entry when the request finishes.
     */
    private static ConcurrentHashMap<String, Integer> requestMap = new ConcurrentHashMap<>();
    /**
     * Maps a request URL to whether a loading dialog was shown for it, so the completion path
     * knows whether to hide the dialog; requestAgain also reads it to carry the choice over to a
     * resend.
     */
    private static ConcurrentHashMap<String, Boolean> loadingFlags = new ConcurrentHashMap<>();
    /**
     * Returns the shared instance, rebuilding it when either static is null; the request tag is
     * left as it was.
     */
    public static OkHttpUtils get(){
        if (okHttpUtil == null || okHttpClient == null){
            okHttpUtil = new OkHttpUtils();
        }
        return okHttpUtil;
    }
    /**
     * Same as get() but also replaces the shared request tag; a null tag keeps the previous one.
     */
    public static OkHttpUtils get(Object requestTag) {
        NLog.i(TAG + ":get   requestTag:" + requestTag);
        if (okHttpUtil == null || okHttpClient == null) {
            okHttpUtil = new OkHttpUtils();
        }
        if (requestTag != null) {
            setRequestTag(requestTag);
        }
        return okHttpUtil;
    }

    /**
     * Stores the normalized tag form so it matches the key cancelRequest computes from the same
     * object.
     */
    public static void setRequestTag(Object requestTag) {
        NLog.i(TAG + ":setRequestTag   requestTag:" + requestTag);
        mRequestTag = parseRequestTag(requestTag);
    }

    /**
     * Builds the client: a TLS context backed by the platform's default trust manager, the default
     * hostname verifier, 60-second connect/read/write timeouts, IPv4-first DNS and ServerSetting's
     * interceptor.
     */
    private OkHttpUtils(){
        //validate certificate
        SSLContext sslContext = getSSLContext();
        //verify hostname against certificate
        HostnameVerifier hostnameVerifier = getHostnameVerifier();
        //build okhttp client
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                //https protocol
                .sslSocketFactory(sslContext.getSocketFactory())
                .hostnameVerifier(hostnameVerifier)
                //connect time out
                .connectTimeout(60*1, TimeUnit.SECONDS)
                //read time out
                .readTimeout(60*1, TimeUnit.SECONDS)
                //write time out
                .writeTimeout(60*1, TimeUnit.SECONDS)

                .dns(new ApiDns())
                .addInterceptor(ServerSetting.INTERCEPTOR)
                ;

        okHttpClient = clientBuilder.build();
    }
    /**
     * Normalizes the tag with parseRequestTag before cancelling, so passing the same object given
     * to get/setRequestTag reaches the same registered calls.
     */
    public void cancelRequest(Object requestTag) {
        NLog.i(TAG + ":cancelRequest   requestTag:" + requestTag);
        BaseActivityLifecycleCallbacks.cancel(parseRequestTag(requestTag));
    }

    /**
     * Turns a tag object into a string key. Strings and boxed Float, Double and Integer use their
     * value, and other objects use their class name cut at the first '$'. A null tag gives null.
     */
    private static String parseRequestTag(Object requestTag) {
        String tag = null;
        if (requestTag != null) {
            tag = requestTag.getClass().getName();
            // Cutting at '$' maps an inner or anonymous class to its outer class; a listener named
            // com.a.MainActivity$1 yields com.a.MainActivity, so calls tagged from the listener
            // can be cancelled with the activity.
            if (tag.contains("$"))
                tag = tag.substring(0, tag.indexOf("$"));
            // Value types override the class name, so the Integer 5 gives "5" rather than
            // "java.lang.Integer"; a Long is not in this list and keeps its class name.
            if (requestTag instanceof String || requestTag instanceof Float
                    || requestTag instanceof Double || requestTag instanceof Integer)
                tag = String.valueOf(requestTag);
        }
        NLog.i(TAG + ":parseRequestTag   requestTag:" + tag);
        return tag;
    }

    /**
     * Shows the loading dialog by default.
     */
    public void postAsynHttp(String requestUrl, Map<String,Object> requestParam, RequestCallback requestCallback){
        postAsynHttp(requestUrl, requestParam, requestCallback, true);

    }

    public void postAsynHttp(String requestUrl, Map<String,Object> requestParam, RequestCallback requestCallback, boolean isShowLoading){
        requestUrl = ServerSetting.rewrite(requestUrl); // the key under which hideLoadingDialog finds the request again
        Log.e("AsynHttp", "url:"+requestUrl );
        Log.e("AsynHttp", "params:"+requestParam );
        // Duplicate suppression needs a parameter map; with a null map nothing is recorded, and
        // repeats are always sent.
        if (requestParam != null) {
            Log.i(TAG,"postAsynHttp====url=  "+requestUrl+"\nrequestMap.containsValue:"+requestMap.containsValue(requestParam.hashCode())
                    +";isShowLoading:"+isShowLoading);
            // Example: a first post to URL U with {id=1} records hash h; a second post to U with
            // an equal map before the first completes matches h and returns without any callback
            // being called.
            if (Integer.valueOf(requestParam.hashCode()).equals(requestMap.get(requestUrl))){
                return;
            }
            requestMap.put(requestUrl,requestParam.hashCode());
        }
        // The dialog is shown before the request is built; hideLoadingDialog hides it again only
        // if the flag stored by callOkHttp is true.
        if (isShowLoading){
            DialogSupport.show();
        }
        Log.e("collabLogRequestStart", "" + System.currentTimeMillis());
        RequestBody requestBody = makeUpRequestBody(requestParam);
        Request request = null;
        // URLs containing "nkcisp" use makeUpRequest2, which sends the same headers as
        // makeUpRequest except the Cookie header.
        if (requestUrl.contains("nkcisp")){
            request = makeUpRequest2(requestUrl, requestBody);
        }else{
            request = makeUpRequest(requestUrl, requestBody);
        }
        Log.e("collabLogRequestEnd", "" + System.currentTimeMillis());
        // POSTs are always enqueued, so the result reaches the caller only through
        // requestCallback.
        callOkHttp(request, requestCallback, isShowLoading,METHOD_POST);
    }
    /**
     * post请求中body 添加Json数据
     */
    public void postAsynHttpWithJson(String requestUrl, Map<String,Object> requestParam, RequestCallback requestCallback, boolean isShowLoading){
        // Unlike postAsynHttp, the URL is not passed through ServerSetting.rewrite, and no CID,
        // Authorization or Cookie header is added.
        Log.e("AsynHttp", "url:"+requestUrl );
        Log.e("AsynHttp", "params:"+requestParam.toString() );
        // Same per-URL duplicate check as postAsynHttp, keyed by the raw URL string.
        if (requestParam != null) {
            Log.i(TAG,"postAsynHttp====url=  "+requestUrl+"\nrequestMap.containsValue:"+requestMap.containsValue(requestParam.hashCode())
                    +";isShowLoading:"+isShowLoading);
            if (Integer.valueOf(requestParam.hashCode()).equals(requestMap.get(requestUrl))){
                return;
            }
            requestMap.put(requestUrl,requestParam.hashCode());
        }
        if (isShowLoading){
            DialogSupport.show();
        }
        // Each map entry is copied into a JSONObject; with org.json, a null value removes the key,
        // so null parameters are left out of the JSON.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator<String> iterator = requestParam.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                jsonObject.put(key, requestParam.get(key));

            }
        }catch (JSONException jsonE){
            jsonE.printStackTrace();
        }
        // String.valueOf on the JSONObject yields its compact JSON text, which becomes the UTF-8
        // request body.
        RequestBody body = RequestBody.create(mediaType, String.valueOf(jsonObject));
        Request.Builder request = new Request.Builder();
        request.url(requestUrl);
        request.post(body);
        callOkHttp(request.build(), requestCallback, isShowLoading, METHOD_POST);
    }
    /**
     * Builds a POST with accept, Content-Length, User-Agent, CID and Bearer Authorization headers.
     * Unlike makeUpRequest, no Cookie header is added even when a session is stored.
     */
    private Request makeUpRequest2( String requestUrl,  RequestBody requestBody) {
        // calc request body length
        byte[] bytes = new byte[0];
        try {
            // The Content-Length header value is the UTF-8 byte count of requestBody.toString(),
            // not of the encoded form fields.
            bytes = requestBody.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request.Builder request = new Request.Builder();
        request.url(requestUrl);
        request.addHeader("accept", "*/*");
        request.addHeader("Content-Length", String.valueOf(bytes.length));
        request.addHeader("User-Agent", "Mozilla");
        // CID comes from RP.user_info and the bearer token from GlobalParams.user, both read once
        // per request.
        request.addHeader("CID",RP.user_info.getValueByKey("CID"));
        request.addHeader("Authorization", "Bearer "+GlobalParams.user.getAccessToken());
        NLog.e("CID:"+RP.user_info.getValueByKey("CID"));

        Log.i(TAG,"makeUpRequest====hasSession="+(RP.user_info.session != null));
        request.post(requestBody);
        return request.build();
    }

    /**
     * 异步请求
     * @param requestUrl 请求url
     * @param requestParam 请求参数
     * @param isShowLoading true为显示转圈请求框
     * @return responseCode不为200时返回空字符串
     */
    public String getAsynHttp(String requestUrl, Map<String,Object> requestParam, boolean isShowLoading){
        // Blocks until the response arrives, despite the name. It returns "" for a duplicate, a
        // non-200 code, a session timeout or any exception, and otherwise returns the body text.
        if (requestParam!=null){
            Log.i(TAG,"getAsynHttp====url=  "+requestUrl+"\nrequestMap.containsValue:"+requestMap.containsValue(requestParam.hashCode())
                    +";isShowLoading:"+isShowLoading);
            if (Integer.valueOf(requestParam.hashCode()).equals(requestMap.get(requestUrl))){
                return "";
            }
            requestMap.put(requestUrl,requestParam.hashCode());
        }
        if (isShowLoading){
            DialogSupport.show();
        }
        // makeUpRequest sends the form as a POST; with no callback, callOkHttp runs it through
        // call.execute() on the calling thread.
        Response response = callOkHttp(makeUpRequest(requestUrl, makeUpRequestBody(requestParam)), null, isShowLoading, METHOD_GET);
        int responseCode = 0;
        String responseStr = "";
        try{
            // If execution failed, response is null, so this line throws and the catch below
            // leaves responseStr as "".
            responseCode = response.code();
            NLog.i(TAG + " getAsynHttp onResponse   responseCode:" + responseCode);
            if (responseCode == 200) {
                ResponseBody body = response.body();
                try {
                    responseStr = body.string();
                    // session_valide opens the login screen on a timeout body and returns false,
                    // which turns the result into "".
                    if (session_valide(responseStr)){
                    }else{
                        responseStr = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Clears this URL's requestMap and loadingFlags entries and hides the dialog when one
            // was shown.
            hideLoadingDialog(requestUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
        return responseStr;
    }

    /**
     * 异步get方式请求
     */
    public String getAsynHttp(String requestUrl, Map<String,Object> requestParam, RequestCallback requestCallback, boolean isShowLoading){
		// Sends a bare GET with no headers; requestParam is used only for duplicate detection and
		// is never added to the URL.
		Log.e("AsynHttp",requestUrl);
        if (requestParam != null) {
            Log.i(TAG,"getAsynHttp====url=  "+requestUrl+"\nrequestMap.containsValue:"+requestMap.containsValue(requestParam.hashCode())
                    +";isShowLoading:"+isShowLoading);
            if (Integer.valueOf(requestParam.hashCode()).equals(requestMap.get(requestUrl))) {
                return "";
            }
            requestMap.put(requestUrl,requestParam.hashCode());
        }
        if (isShowLoading){
            DialogSupport.show();
        }
        Request request = new Request.Builder()
                .url(requestUrl)
                .get()
                .build();

        // With a non-null callback the call is enqueued and null comes back, so the block below
        // ends in its catch and returns "". The body then reaches requestCallback instead.
        Response response = callOkHttp(request, requestCallback, isShowLoading, METHOD_GET);
        int responseCode = 0;
        String responseStr = "";
        try {
            responseCode = response.code();
            NLog.i(TAG + " getAsynHttp onResponse   responseCode:" + responseCode);
            if (responseCode == 200) {
                ResponseBody body = response.body();
                try {
                    responseStr = body.string();
                    if (session_valide(responseStr)){
                    }else{
                        responseStr = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            hideLoadingDialog(requestUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
        return responseStr;
    }
    /**
     * Runs once per finished request. It removes the URL from both maps, then hides the dialog if
     * the removed flag was true. If no flag was stored, unboxing the null from remove throws, the
     * catch runs, and isShowLoading keeps its default of true, so the dialog is hidden anyway.
     */
    private void hideLoadingDialog( String requestUrl) {
        boolean isShowLoading = true;
        try {
            if (requestMap.containsKey(requestUrl)) {
                requestMap.remove(requestUrl);
            }
            isShowLoading = loadingFlags.remove(requestUrl);
        } catch (Exception e) {
            NLog.e(TAG + ":hideLoadingDialog:onFailure e:" + e);
        }
        NLog.e("OkHttpUtils:hideLoadingDialog loadingFlags.get：requestUrl:" + requestUrl + "\nisShowLoading :" + isShowLoading);
        if (isShowLoading) {
            DialogSupport.hide();
        }
    }

    /**
     * Builds a URL-encoded form from the map's entries using each value's toString(); null values
     * are skipped, and a null map gives an empty form.
     */
    private RequestBody makeUpRequestBody(Map<String,Object> requestParam) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (requestParam != null){
            Set<Map.Entry<String, Object>> entries = requestParam.entrySet();
            for (Map.Entry<String,Object> entry: entries) {
                NLog.i("key:" + entry.getKey() + ";value:" + entry.getValue());
                if (entry.getValue() != null){
                    formBody.add(entry.getKey(),entry.getValue().toString());
                }
            }
        }
        return formBody.build();
    }

    /**
     * Builds the authenticated POST used by most form requests. It adds the Cookie header only
     * when the stored session string contains "JSESSIONID", so a session without that marker sends
     * no cookie.
     */
    private Request makeUpRequest(String url,  RequestBody requestBody) {
        // calc request body length
        byte[] bytes = new byte[0];
        try {
            bytes = requestBody.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("accept", "*/*");
        // Content-Length is derived from requestBody.toString() here too, the same way as in
        // makeUpRequest2.
        request.addHeader("Content-Length", String.valueOf(bytes.length));
        request.addHeader("User-Agent", "Mozilla");
        request.addHeader("CID",RP.user_info.getValueByKey("CID"));
        request.addHeader("Authorization", "Bearer "+GlobalParams.user.getAccessToken());
        NLog.e("CID:"+RP.user_info.getValueByKey("CID"));
        String session = RP.user_info.session;

        Log.i(TAG,"makeUpRequest====hasSession="+(session != null));
        if (session != null){
            int idx = session.indexOf("JSESSIONID");
            if (idx > -1){
                request.addHeader("Cookie", session);
            }
        }
        request.post(requestBody);
        return request.build();
    }

    /**
     * 发送put请求进行文件上传
     */
    public Response uploadFileWithPut(String url, File file) {
        // Uploads the file itself as the body of a synchronous PUT, typed by judgeType. The dialog
        // is hidden in finally, and the method returns null when execution or body sizing fails.
        // Only the given headers are sent, with no Authorization.
        NLog.i(TAG + ":uploadFileWithPut   url:" + url);
        Response response = null;
        try {
            DialogSupport.show();
            // RequestBody.create with a File streams the file when the request is written;
            // contentLength() below is the file's length.
            RequestBody requestBody = RequestBody.create(MediaType.parse(judgeType(file.getName())), file);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.addHeader("Accept", "*/*");
            // addHeader appends rather than replaces, so Accept-Encoding appears twice with the
            // same value.
            builder.addHeader("Accept-Encoding", "gzip,deflate");
            builder.addHeader("Content-Length", String.valueOf(requestBody.contentLength()));
            builder.addHeader("Accept-Encoding", "gzip,deflate");
            builder.addHeader("Connection", "keep-alive");
            builder.addHeader("Keep-Alive", "30000");
            builder.put(requestBody);
            Request request = builder.build();

            // Executed with the synchronous helper, so this blocks and is not registered under
            // mRequestTag for cancellation.
            response = callOkHttpGet(request);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DialogSupport.hide();
        }

        return response;
    }
    /**
     * 文件上传请求
     */
    public void uploadFileWithPost(String requestUrl, Map<String,Object> requestParam, Map<String,File> fileMap, RequestCallback requestCallback){
        // Shows the loading dialog by default.
        uploadFileWithPost(requestUrl, requestParam, fileMap, requestCallback,  true) ;
    }

    /**
     * 文件上传请求
     */
    public void uploadFileWithPost(String requestUrl, Map<String,Object> requestParam, Map<String,File> fileMap, RequestCallback requestCallback, boolean isShowLoading){
        // Same per-URL duplicate check as the other request builders.
        if (requestParam != null){
            Log.i(TAG,"uploadFileWithPost====url=  "+requestUrl+"\nrequestMap.containsValue:"+requestMap.containsValue(requestParam.hashCode())
            +";isShowLoading:"+isShowLoading);
            if (Integer.valueOf(requestParam.hashCode()).equals(requestMap.get(requestUrl))){
                return;
            }
            requestMap.put(requestUrl,requestParam.hashCode());
        }
        if (isShowLoading){
            DialogSupport.show();
        }
        // makeUpMultipartBody returns a two-element list: the summed file length first, then the
        // body; the casts below depend on that order.
        List list = makeUpMultipartBody(requestParam, fileMap);
        int length = (int) list.get(0);
        Request multipartRequest = makeUpMultipartRequest(requestUrl, (MultipartBody) list.get(1), length);
        callOkHttp(multipartRequest, requestCallback, isShowLoading,METHOD_POST);
    }

    /**
     * Adds one form-data part per non-null file, then one text part per non-null parameter.
     * fileMap must not be null, because only IO exceptions are caught here. If a file cannot be
     * opened, the loop stops but parameters are still added.
     */
    private List makeUpMultipartBody(Map<String,Object> requestParam, Map<String,File> fileMap) {
        List list = new ArrayList<>();
        int fileLength = 0;
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            Iterator<Map.Entry<String, File>> iterator1 = fileMap.entrySet().iterator();
            while (iterator1.hasNext()){
                Map.Entry<String, File> next = iterator1.next();
                NLog.i("file   key:" + next.getKey() + ";value:" + next.getValue());
                if (next.getValue() != null){
                    String contentType = judgeType(next.getValue().getName());
                    MediaType mediaType = MediaType.parse(contentType);
                    // The stream is opened only to read available(), which for a local file is its
                    // remaining byte count; the part itself reads the file when the body is sent.
                    FileInputStream in1=new FileInputStream(next.getValue());
                    RequestBody fileBody = RequestBody.create(mediaType, next.getValue());
                    requestBodyBuilder.addFormDataPart(next.getKey(), next.getValue().getName(), fileBody);
                    // The total counts file bytes only, not parameter parts or multipart
                    // boundaries. For two files of 100 and 250 bytes it gives 350.
                    fileLength = fileLength + in1.available();
                    in1.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (requestParam != null){
            //requestParam不为空时添加参数
            Set<Map.Entry<String, Object>> entries = requestParam.entrySet();
            for (Map.Entry<String,Object> entry: entries) {
                NLog.i("key:" + entry.getKey() + ";value:" + entry.getValue());
                if (entry.getValue() != null){
                    requestBodyBuilder.addFormDataPart(entry.getKey(),entry.getValue().toString());
                }
            }
        }
        MultipartBody requestBody = requestBodyBuilder.build();
        list.add(fileLength);
        list.add(requestBody);
        return list;
    }

    /**
     * Guesses a MIME type from the file name's extension using the JDK file-name map. A name whose
     * extension is not in the map gives application/octet-stream.
     */
    private String judgeType(String name) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(name);
        NLog.i("judgeType contentTypeFor:" + contentType);
        if (contentType == null){
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Content-Length is the caller-supplied file total. Unlike makeUpRequest, no CID or User-Agent
     * header is added, while the Cookie rule is the same.
     */
    private Request makeUpMultipartRequest(String url,  MultipartBody requestBody, int contentLength) {
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("Accept", "*/*");
        request.addHeader("Content-Length", String.valueOf(contentLength));
        request.addHeader("Connection", "keep-alive");
        request.addHeader("Keep-Alive", "3000000");
        request.addHeader("Authorization", "Bearer "+GlobalParams.user.getAccessToken());
        String session = RP.user_info.session;

        Log.i(TAG,"makeUpMultipartRequest====hasSession="+(session != null));
        if (session != null){
            int idx = session.indexOf("JSESSIONID");
            if (idx > -1){
                request.addHeader("Cookie", session);
            }
        }
        request.post(requestBody);
        return request.build();
    }

    /**
     * Records the loading flag under request.url().toString(), the same form the callbacks use
     * when they hide the dialog. It then enqueues POSTs and returns null, while a GET runs
     * synchronously when requestCallback is null and is enqueued otherwise.
     */
    private Response callOkHttp(Request request, RequestCallback requestCallback, boolean isShowLoading, int method){
        String requestUrl = request.url().toString();
        loadingFlags.put(requestUrl,isShowLoading);
        if (METHOD_POST == method){
            callOkHttpPost(request, requestCallback);
            return  null;
        }else {
            return requestCallback == null ? callOkHttpGet(request) : callOkHttpGet(request,requestCallback);
        }
    }
    /**
     * Blocks on call.execute() and returns the live response, which the caller must close, or null
     * on an IOException.
     */
    private Response callOkHttpGet(Request request){
        Call call = okHttpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            NLog.i("callOkHttpGet response:"+response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Registers the call under the current shared tag so cancelRequest can cancel it, then
     * enqueues it; it always returns null, and results arrive through requestCallback on OkHttp's
     * callback thread.
     */
    private Response callOkHttpGet(final Request request, final RequestCallback requestCallback){
        Call call = okHttpClient.newCall(request);
        BaseActivityLifecycleCallbacks.putCall(mRequestTag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // The URL is taken from the call's request, so it matches the loadingFlags key
                // written by callOkHttp.
                String url = call.request().url().toString();
                hideLoadingDialog(url);
                if (requestCallback != null) {
                    // An exception without a message is reported as the string "null", so
                    // onFailure never receives a null argument from here.
                    if (e.getMessage() == null) {
                        requestCallback.onFailure("null");
                    } else {
                        requestCallback.onFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                int responseCode = response.code();
                Headers headers = response.headers();
                String okSession = "";
                // Keeps the last non-empty header whose name is exactly "Set-Cookie"; here, unlike
                // the POST handler, the name match is case-sensitive.
                int size = headers.size();
                for (int i = 0; i < size; i++) {
                    NLog.i(TAG + " onResponse   headers:" + headers.name(i) + ": " + headers.value(i));
                    if ("Set-Cookie".equals(headers.name(i))) {
                        if (!TextUtils.isEmpty(headers.value(i))) {
                            okSession = headers.value(i);
                        }
                    }
                }
                NLog.i(TAG + " onResponse   responseCode:" + responseCode);
                // For a redirect, the original request is copied with the response's headers in
                // place of its own, so requestAgain can read Location and Set-Cookie from it.
                if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                    requestAgain(request.newBuilder().headers(response.headers()).build(), requestCallback);
                } else if (responseCode == 200) {
                    // Only a 200 reaches callRequestCallback; any other code is reported as
                    // "responseCode:<code>".
                    callRequestCallback(okSession, response, requestCallback);
                } else {
                    hideLoadingDialog(call.request().url().toString());
                    if (requestCallback != null) {
                        requestCallback.onFailure("responseCode:" + responseCode);
                    }
                }
                // Closed on every path; callRequestCallback has already read the body bytes by
                // then.
                response.body().close();
            }
        });
        return null;
    }
    /**
     * Enqueued POST with the same registration, failure reporting and redirect handling as the
     * async GET.
     */
    private void callOkHttpPost(final Request request, final RequestCallback requestCallback) {
        Call call = okHttpClient.newCall(request);
        BaseActivityLifecycleCallbacks.putCall(mRequestTag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                String url = call.request().url().toString();

                hideLoadingDialog(url);
                if (requestCallback != null) {
                    if (e.getMessage() == null) {
                        requestCallback.onFailure("null");
                    } else {
                        requestCallback.onFailure(e.getMessage());
                    }
                }
            }
            @Override
            public void onResponse(Call call, final Response response) {
                int responseCode = response.code();
                Headers headers = response.headers();
                String okSession = "";
                int size = headers.size();
                // Case-insensitive match; stops at the first non-empty Set-Cookie that contains
                // JSESSIONID, and otherwise keeps the last non-empty one.
                for (int i = 0; i < size; i++) {
                    NLog.i(TAG + " onResponse   headers:" + headers.name(i) + ": " + headers.value(i));
                    if ("Set-Cookie".equalsIgnoreCase(headers.name(i))) {
                        if (!TextUtils.isEmpty(headers.value(i))) {
                            okSession = headers.value(i);
                            if (okSession.contains("JSESSIONID"))
                                break;
                        }
                    }
                }
                NLog.i(TAG + " onResponse   responseCode:" + responseCode);
                if (responseCode == 302 ||responseCode == 301||responseCode == 303){
                    //region re-request after 301, 302 or 303
                    requestAgain(request.newBuilder().headers(response.headers()).build(), requestCallback);
                    //endregion
                }else if (responseCode == 200){
                    callRequestCallback(okSession, response, requestCallback);
                }else {
                    hideLoadingDialog(call.request().url().toString());
                    if (requestCallback != null) {
                        requestCallback.onFailure("responseCode:" + responseCode);
                    }
                }
                response.body().close();
            }
        });
    }

    /**
     * Resends the body as a POST to the same request URL, not to the Location target. It first
     * updates the stored session from the redirect headers. The new request carries only accept,
     * Content-Length and User-Agent headers.
     */
    private void requestAgain(Request request, final RequestCallback requestCallback) {
        RequestBody requestBody = request.body();
        byte[] bytes = new byte[0];
        try {
            bytes = requestBody.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String session = RP.user_info.session;
        String location = request.header("Location");
        // Example: Location "/app/list;jsessionid=AB12" gives idx at ';', the substring
        // "jsessionid=AB12", and then "JSESSIONID=AB12".
        int idx = location == null ? -1 : location.indexOf(";jsessionid");
        String newReqUrl = request.url().toString();
        NLog.i(TAG + " requestAgain   url:" + newReqUrl);
        if (idx > -1) {
            session = location.substring(idx + 1);
            session = session.replaceFirst("jsessionid", "JSESSIONID");
        }else {
            // Without a jsessionid in Location, a Set-Cookie header copied from the redirect
            // response replaces the session candidate.
            String setCookie = request.header("Set-Cookie");
            if (setCookie != null){
                session = setCookie;
            }
        }
        NLog.i(TAG + " requestAgain   hasSession:" + (session != null));
        Request.Builder newRequest = new Request.Builder();
        newRequest.url(newReqUrl);
        newRequest.addHeader("accept", "*/*");
        newRequest.addHeader("Content-Length", String.valueOf(bytes.length));
        newRequest.addHeader("User-Agent", "Mozilla");
        // The candidate is stored in RP.user_info only when it contains the uppercase
        // "JSESSIONID", which makeUpRequest later checks before sending a Cookie header.
        if (session != null) {
            if (session.indexOf("JSESSIONID") > -1){
                RP.user_info.session = session;
            }
        }
        newRequest.post(requestBody);
        Request newReq = newRequest.build();

        // The dialog choice is inherited from the original request's loadingFlags entry for this
        // URL, defaulting to true.
        boolean isShowLoading = true;
        if (loadingFlags.containsKey(newReqUrl)){
            isShowLoading = loadingFlags.get(newReqUrl);
        }
        callOkHttp(newReq, requestCallback, isShowLoading,METHOD_POST);
    }

    /**
     * Reads the whole body as UTF-8 and hides the dialog using the final request URL. It then
     * reports a body equal to "error" in any case as a failure, and otherwise validates the
     * session and calls onSuccess. Any exception, such as reading the body, is swallowed, and then
     * no callback is called.
     */
    private void callRequestCallback(String okSession, Response response, final RequestCallback requestCallback) {
        //region 请求成功 转入callback处理
        try {
            ResponseBody body = response.body();
            String responseSBody = new String(body.bytes(), "UTF-8");

            NLog.i("OkHttpUtils    callRequestCallback===cacheControl:" + response.cacheControl()
                    + ";\ncacheResponse:" + response.cacheResponse() + ";\nnetworkResponse:" + response.networkResponse());

            String newRequestUrl = response.request().url().toString();
            hideLoadingDialog(newRequestUrl);

            if (responseSBody.equalsIgnoreCase("error")) {
                if (requestCallback != null){
                    requestCallback.onFailure(responseSBody);
                }
            } else {
                // For the office URL while CollaborativeUtil.REQUEST_OFFICE is set, success
                // carries the final network URL, not the body.
                if (RP.urls.url_office.equals(newRequestUrl) && CollaborativeUtil.REQUEST_OFFICE) {
                    // 处理待阅待办请求网络的结果
                    if (!session_valide(responseSBody)){
                        return;
                    }
                    if (requestCallback != null) {
                        Response networkResponse = response.networkResponse();
                        String responseUrl = networkResponse.request().url().toString();
                        NLog.i(TAG + "callRequestCallback  Collaborative===responseUrl:" + responseUrl);
                        requestCallback.onSuccess(responseUrl);
                    }
                }else{
                    // An HTML page is taken as a login redirect and replaced by a sessionTimeout
                    // JSON, which session_valide then detects.
                    if (responseSBody.contains("<!DOCTYPE")){
                        responseSBody = "{\"errorCode\":\"sessionTimeout\"}";
                    }
                    // On a timeout the login screen is opened and the callback receives neither
                    // onSuccess nor onFailure.
                    if (!session_valide(responseSBody)){
                        //登录超时
                        return;
                    }
                    NLog.i(TAG + "callRequestCallback===hasOkSession:" + !TextUtils.isEmpty(okSession));
                    // Example: body {"a":1} with okSession "JSESSIONID=X; Path=/" becomes
                    // {"a":1,"session":"JSESSIONID=X; Path=/"}. Bodies not starting with '{' are
                    // passed through unchanged.
                    if (!TextUtils.isEmpty(okSession) && responseSBody.startsWith("{")) {
                        try {
                            JSONObject backJO = new JSONObject(responseSBody);
                            backJO.put("session", okSession);
                            responseSBody = backJO.toString();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    if (requestCallback != null) {
                        requestCallback.onSuccess(responseSBody);
                       Log.e("AsynHttp", responseSBody);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion
    }
    /**
     * cookie验证
     * 登陆过时后进入login页面
     */
    public boolean session_valide(String str){
        // Because && binds tighter than ||, the check is (errorCode and sessionTimeout both
        // present) or the timeout phrase present. Each uses indexOf > 0, so a match at position 0
        // does not count. On a match it shows a toast, starts NewLoginActivity from the current
        // activity and returns false; null or other text returns true.
        NLog.i(TAG+"===session_valide  str:"+str);
        if (str != null) {
            if (str.indexOf("errorCode") > 0 && str.indexOf("sessionTimeout") > 0||str.indexOf("Timeout please login again") > 0) {
                ToastUtils.longToast(NKApplication.getInstance().getApplication().getResources().getString(R.string.tip_user_timeout));
                Intent intent = new Intent(NKApplication.getInstance().getActivity(), NewLoginActivity.class);
                NKApplication.getInstance().getActivity().startActivity(intent);
                return false;

            }
        }
        return true;
    }

    /******************* downLoad *_***********************/

    /**
     * 文件下载接口
     *
     * @param fileUrl
     *      原始地址
     * @param destFileDir
     *      本地保存路径
     * @param listener
     *      下载监听
     */
    public  void downloadGet(String fileUrl, String destFileDir, final OnDownloadListener listener){
        // Executes on the calling thread and writes the result through parseDownloadResponse; only
        // an IOException from execute reaches onDownloadFailed here.
        NLog.i(TAG+":downloadGet fileUrl:"+fileUrl+";destFileDir:"+destFileDir);
        Request request = new Request.Builder().url(fileUrl).build();
        Call call = okHttpClient.newCall(request);
        try {
            {
                Response response = call.execute();
                parseDownloadResponse(response, destFileDir, listener);
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onDownloadFailed();
        }
    }

    /**
     * 文件下载初始请求
     */
    public void downloadPost(String requestUrl, Map<String,Object> requestParam, final String destFileDir, final OnDownloadListener listener){
        // Enqueued form POST built by makeUpRequest, so it carries the auth headers and cookie. It
        // has no duplicate check, dialog or tag registration, and the listener is called on
        // OkHttp's callback thread.
        NLog.i(TAG+":downloadPost url:"+requestUrl+";saveDir:"+destFileDir);

        RequestBody requestBody = makeUpRequestBody(requestParam);
        Request request = makeUpRequest(requestUrl, requestBody);

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                NLog.i(TAG+":downloadPost onResponse");
                parseDownloadResponse(response, destFileDir, listener);
            }
        });
    }

    /**
     * 下载初始请求回调处理
     */
    private void parseDownloadResponse(Response response, String destFileDir, OnDownloadListener listener) {
        // Streams a 200 body to the file that FileUtil.getFile returns for destFileDir. Each read
        // chunk reports progress, and success is reported after the final flush. Any non-200 code
        // or exception goes to onDownloadFailed. Both streams are closed in finally, after the
        // listener has been called.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {
            if (response.code() == 200) {
                is = response.body().byteStream();
                // contentLength() is -1 when the server sends no length, which makes the computed
                // progress negative.
                long total = response.body().contentLength();
                //下载后的文件名
                File file = FileUtil.getFile(destFileDir);
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Example: total 10000 and sum 2048 give 2048/10000*100 = 20.48, truncated to
                    // 20.
                    int progress = (int) (sum * 1.0f / total * 100);

                    listener.onDownloading(progress);
                }
                fos.flush();

                listener.onDownloadSuccess(file);
            } else {
                response.body().close();
                throw new Exception("parseDownloadResponse StatusCode="+response.code());
            }
        } catch (Exception e) {
            NLog.e("Exception:"+e.getMessage());
            listener.onDownloadFailed();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * 文件下载监听
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File destFile);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * 网络请求回调
     */
    public interface RequestCallback {
        /**
         * Receives the body text, possibly with an added "session" key, or the final URL for the
         * office request.
         */
        void onSuccess(String responseStr);
        /**
         * Receives "error", "responseCode:<code>", an exception message, or "null" for an
         * exception without one.
         */
        void onFailure(String failureStr);
    }

    /******************ssl/https**********/

    /**
     * 获取https传输ssl上下文
     */
    private SSLContext getSSLContext() {
        // Initializes a TLS context with the trust manager from getCertificate and no client key
        // managers; it returns null if initialization throws.
        SSLContext sslContext = null;
        try {
            X509TrustManager sslManager = getCertificate();
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{sslManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }
    /**
     * Returns the first X509TrustManager from the default factory. Initializing with a null
     * KeyStore selects the platform's installed CA certificates. It returns null if none is found
     * or setup throws.
     */
    public X509TrustManager getCertificate() {
        // use the platform's default trust store
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 获取HostnameVerifier
     * verifies the hostname against the certificate
     */
    public HostnameVerifier getHostnameVerifier(){
        // The platform default verifier checks the requested host name against the server
        // certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /****************** dns ***********************/
    public class ApiDns implements Dns{
        /**
         * Returns every address the system resolver finds for the host, with IPv4 placed before
         * IPv6 so OkHttp tries IPv4 first.
         */
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException { // 用InetAddress封装 将ip封装
            if (hostname == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                // IPv4地址优先
                List<InetAddress> inetAddressesReorder = new ArrayList<>();
                List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(hostname));
                for (InetAddress address : inetAddresses) {
                    if (address instanceof Inet4Address) {
                        // Inserting each IPv4 address at the front reverses their relative order:
                        // [v4a, v6, v4b] becomes [v4b, v4a, v6], while IPv6 addresses keep their
                        // order.
                        inetAddressesReorder.add(0, address);
                    } else {
                        inetAddressesReorder.add(address);
                    }
                }
                return inetAddressesReorder;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }

    /**
     * Uploads a file by writing an HTTP/1.1 PUT by hand over a plain socket, then parses the
     * status line and response body itself. It returns true only when the status is 200 and the
     * body contains "OK-upload\r\n"; every other outcome, including any exception, returns false.
     */
    public static boolean send(String path, String destination, String loginName,
                           String responserid, String mailno)
    {
        System.out.println("filepath:" + path + ",http:" + destination + ",usercode:"
                + loginName);
        FileInputStream fis = null;
        Socket socket = null;
        try
        {
            File file = FileUtil.getFile(path);
            fis = new FileInputStream(file);
            // available() on a local file gives its byte count; that number is sent both in the
            // query string and as the Content-Length header.
            int httpfilelen = fis.available();
            socket = new Socket();
            // host[0] and host[1] must be the host and a numeric port; a non-numeric port throws,
            // and the catch below turns it into false.
            String[] host = StringUtil.getIpFromUrl(destination);
            socket.connect(new InetSocketAddress(host[0], Integer.parseInt(host[1])));
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            String file_name = file.getName();
            SimpleDateFormat sdf = new SimpleDateFormat();
            Date day = new Date();
            sdf.applyPattern("yyyy");
            String year = sdf.format(day);
            sdf.applyPattern("yyyyMM");
            String yearMonth = sdf.format(day);
            sdf.applyPattern("yyyyMMdd");
            String yearMonthDay = sdf.format(day);
            // The server path is ANDROID/<yyyy>/<yyyyMM>/<yyyyMMdd>/<loginName>/<fileName>, all
            // taken from the current local date.
            String url = destination + "?method=upload&FilePath=ANDROID/" + year + "/" + yearMonth + "/" + yearMonthDay + "/"
                    + loginName + "/" + file_name;
            NLog.i("upload url:"+url);
            URL httpurl = new URL(url);
            StringBuffer tempbuf = new StringBuffer();
            // URL.getFile() returns the path plus query, so the request line carries method,
            // FilePath and Content-Length as query parameters.
            tempbuf.append("PUT ").append(httpurl.getFile() + "&Content-Length=" + httpfilelen)
                    .append(" HTTP/1.1\r\n")
                    .append("Content-Length: " + httpfilelen + "\r\n")
                    .append("Authorization: " + "Bearer " + GlobalParams.user.getAccessToken() + "\r\n")
                    .append("Host: " + httpurl.getHost()).append(":")
                    .append(httpurl.getPort())
                    .append("\r\nAccept: */*;\r\nAccept-Encoding: gzip,deflate\r\n")
                    .append("Keep-Alive: 30000\r\nConnection: keep-alive\r\n\r\n");
            out.write(tempbuf.toString().getBytes());
            int bufferlen = 1024;

            byte[] buf = new byte[bufferlen];

            // Counts down bytes written since the last flush, so the stream is flushed after
            // roughly every 1024 bytes and once more after the loop.
            int lastdata = bufferlen;

            long totalsend = 0L;
            int len;
            while ((len = fis.read(buf, 0, bufferlen)) > 0)
            {
                out.write(buf, 0, len);
                lastdata -= len;
                totalsend += len;

                // 每写满一个缓冲区刷新一次
                if (lastdata <= 0) {
                    out.flush();
                    lastdata = bufferlen;
                }
            }
            out.flush();

            // A length mismatch is only printed; the method goes on to read the response.
            if (httpfilelen != totalsend) {
                System.out.println("Trans Data Error！！！！！！");
            }

            int rscode = -1;
            while (true)
            {
                String readLine = "";
                int offset = 0;
                int totalread = 0;
                // Reads one byte at a time until CRLF, end of stream or 1023 bytes. totalread
                // counts the CR and LF so they are left out of the line.
                while (offset < buf.length - 1)
                {
                    int temp = in.read(buf, offset, 1);
                    if (temp == 1)
                    {
                        offset++;
                        if (buf[(offset - 1)] == 13)
                        {
                            totalread++;

                            temp = in.read(buf, offset, 1);
                            if (temp == 1)
                            {
                                offset++;
                                if (buf[(offset - 1)] == '\n')
                                {
                                    totalread++;
                                    break;
                                }
                            }
                            else
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                // Example: "HTTP/1.1 200 OK\r\n" leaves offset 17 and totalread 2, giving a
                // 15-character line.
                int length = offset - totalread;

                readLine = new String(buf, 0, length);

                System.out.println("ResponseCode==" + readLine);
                // A blank line ends the headers; end of stream also yields an empty line and stops
                // the loop.
                if (readLine.trim().length() == 0)
                {
                    break;
                }
                if (readLine.startsWith("HTTP/1"))
                {
                	NLog.i("send response header:"+readLine);
                    // "HTTP/1.1 200 OK" splits into three tokens and the second parses as 200; a
                    // non-numeric code throws, and the method returns false.
                    String[] temp = readLine.split(" ");
                    if (temp.length > 2)
                    {
                        rscode = Integer.valueOf(temp[1]).intValue();
                        if (rscode != 200) {
                            System.out.println("网络连接错误！！！！！！");
                        }
                    }
                }
                String[] content = readLine.trim().split(": ");
                if ((content.length == 2) && (!"Content-Length".equals(content[0])) &&
                        ("Exception".equals(content[0]))) {
                }
            }
            if (rscode == 200)
            {
                // After the headers, a single read of up to 1024 bytes is taken as the whole
                // response body.
                buf = new byte[1024];
                len = in.read(buf, 0, buf.length);
                String response = new String(buf, 0, len);
                NLog.i("send response:"+response);
                if (response.indexOf("OK-upload\r\n") > -1)
                {
                    // Example: a body containing "OK-upload\r\nReceiveFileLen=2048\r\n" yields
                    // "2048"; a mismatch with the sent length is only printed, and true is still
                    // returned.
                    int startfilelen = response.indexOf("ReceiveFileLen=") +
                            "ReceiveFileLen=".length();
                    int endfilelen = response.indexOf("\r\n", startfilelen);
                    String strlen = response.substring(startfilelen, endfilelen);
                    int conutfilelen = Integer.parseInt(strlen);
                    if (conutfilelen != httpfilelen) {
                        System.out.println("Server receive length not equals file length！！！！！！");
                    }

                    return true;
                }
                System.out.println("Data Trans Exception！！！！！！");
            }
            else
            {
                System.out.println("Server Response Code:" + rscode);
            }
            fis.close();
        }
        catch (Exception ex)
        {
            System.out.println("Trans Data Error！！！！！！");
            ex.printStackTrace();
        }
        finally
        {
            // finally runs on every path, including the early return true, so both the file stream
            // and the socket are closed.
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
            }
        }
        return false;
    }


}
