/*
 * Singleton that loads an indexed list of config strings from a local file, which may be plain
 * JSON or XOR-encrypted. It then posts the package name and version to the URL stored at index
 * LinePath. From the reply it keeps a result: "1" when the server gives a non-empty user_id, ""
 * when it is empty. Failed requests are retried every 5 s. getConfigWithParam either answers at
 * once or sets callFlag so that the pending response delivers the result. Fields are written from
 * OkHttp's callback thread as well as the caller's thread.
 */
package com.sky.files;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sky.log.Debug;
import com.sky.tools.FileTool;
import com.sky.tools.VersionTool;
import com.sky.tools.XorEncryptTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonManager {

    private static volatile CommonManager instance = null;

    /**
     * Position equals a DataType index, so the array in the file must keep that order.
     */
    private List<String> mList = new ArrayList<>();

    private boolean startFlag;
    private String loadResult;
    private ILoadListener listener;
    private boolean callFlag;
    private OkHttpClient okHttpClient;
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    private CommonManager(){

    }

    public static CommonManager getInstance()
    {
        if(instance == null)
        {
            synchronized (CommonManager.class) {
                if(instance == null)
                {
                    instance = new CommonManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        String content = FileTool.Read(context, Common.FILE_NAME);
        // Any content that does not start with "{" is taken as XOR-encrypted with PACKAGE_NAME;
        // plain JSON is used as is, and only its encrypted form is logged.
        if(!content.trim().startsWith("{"))
        {
            content = XorEncryptTool.decrypt(content, Common.PACKAGE_NAME);
            Debug.e("de to:" + content);
        }
        else
        {
            Debug.e("en to:" + XorEncryptTool.encrypt(content, Common.PACKAGE_NAME));
        }

        try
        {
            JSONObject configJson = new JSONObject(content);
            try {
                // A missing field leaves the list empty, so getConfig returns null for every index
                // and finish returns without a request.
                if(!configJson.isNull(Common.CONFIG_NAME))
                {
                    JSONArray array = configJson.getJSONArray(Common.CONFIG_NAME);
                    for(int i=0;i<array.length(); i++) {
                        String ob = array.getString(i);
                        mList.add(ob);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Runs even when parsing failed.
        start(context);
    }

    public String getConfig(int dataType)
    {
        // For example, a list of 14 entries has no index 14 (LinePath), so null comes back and no
        // request is sent.
        if(dataType < 0 || dataType >= mList.size())
        {
            return null;
        }
        return mList.get(dataType);
    }

    public void getConfigWithParam(int key, ILoadListener listener)
    {
        // Each call replaces the listener, so only the latest one receives a deferred result.
        this.listener = listener;
        if(loadResult != null)
        {
            if(listener != null){
                listener.onFinishCallback(loadResult);
            }
            return;
        }
        // The result is not known yet, so delivery is deferred to the response handler; the key
        // argument is not used.
        callFlag = true;
    }

    public void start(final Context context)
    {
        // A non-null loadResult means the check is done. startFlag stops a second chain of
        // requests and is never reset; retries call finish directly.
        if(loadResult != null)
        {
            return;
        }

        if(startFlag)
        {
            return;
        }
        startFlag = true;

        finish(context);
    }

    void finish(final Context context)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("pkg_name", context.getPackageName());
        params.put("pkg_ver", "" + VersionTool.GetVersionCode(context));
        RequestBody body = createRequestBody(params);

        // Same instance as this; the URL comes from index 14 of the local list.
        String url = CommonManager.getInstance().getConfig(DataType.LinePath);
        if(url == null || url.equals("")) {
            return;
        }
        final Request request = new Request.Builder().url(url).post(body).build();
        // Built on the first call and reused for all retries.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        final Call call = okHttpClient.newCall(request);
        // The response body is XOR-decrypted with this fixed key, not with the key used for the
        // local file.
        final String outKey = "unitygameios";
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null)
                    e.printStackTrace();
                // Retries are posted to the main looper, so a retried finish runs on the main
                // thread after 5000 ms.
                retryHandler.postDelayed(() -> finish(context), 5 * 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    retryHandler.postDelayed(() -> finish(context), 5 * 1000);
                    return;
                }

                String json = response.body().string();
                json = XorEncryptTool.decrypt(json, outKey);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 0 stops the retries; an empty user_id still completes the check,
                    // with "".
                    if (code == 0) {
                        String user_id = jsonObject.getString("user_id");
                        if ( user_id== null|| user_id.equals("")) {
                            loadResult = "";
                        } else {
                            loadResult = "1";
                        }
                    } else {
                        retryHandler.postDelayed(() -> finish(context), 5 * 1000);
                        return;
                    }

                } catch (JSONException e) {
                    // A parse error leaves loadResult null and schedules no retry. A waiting
                    // listener is still called below, and it receives null.
                    e.printStackTrace();
                }

                // The deferred result is delivered once, and callFlag is cleared.
                if (callFlag) {
                    if(listener != null){
                        listener.onFinishCallback(loadResult);
                    }
                    callFlag = false;
                }
            }
        });
    }

    private RequestBody createRequestBody(Map<String, Object> data) {
        JSONObject json_object;
        String json_data = "";
        try {
            json_object = new JSONObject();
            // Keys are added in sorted order, so the body is built as pkg_name then pkg_ver.
            Object array[] = data.keySet().toArray();
            Arrays.sort(array);
            for (Object key : array) {
                Object value = data.get(key);
                json_object.put(String.valueOf(key), value);
            }
            json_data = json_object.toString();
        } catch (JSONException e) {
            // If building fails, the request is sent with an empty string as its body.
            e.printStackTrace();
        }

        return RequestBody.create(json_data, MediaType.parse("application/json"));
    }

}
