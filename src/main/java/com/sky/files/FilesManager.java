package com.sky.files;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sky.tools.VersionTool;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FilesManager {

    private static volatile FilesManager instance = null;

    private FilesManager(){

    }

    public static FilesManager getInstance()
    {
        if(instance == null)
        {
            synchronized (FilesManager.class) {
                if(instance == null)
                {
                    instance = new FilesManager();
                }
            }
        }
        return instance;
    }

    private boolean isInited = false;
    private HashMap<String, String> configs;
    private IListener listener;
    private OkHttpClient okHttpClient;
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    public void init(final Context context, boolean flag, IListener listener)
    {
        // When flag is false, the call does nothing and the listener is never called.
        if(!flag)
        {
            return;
        }

        if(isInited)
        {
            // Already loaded, so the listener is answered synchronously.
            if(listener != null)
            {
                listener.onFinishCallback();
            }
            return;
        }
        this.listener = listener;
        // A new empty map is created for each fetch that init starts.
        configs = new HashMap<>();

        finish(context);
    }

    void finish( final Context context)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("pkg_name", context.getPackageName());
        params.put("pkg_ver", "" + VersionTool.GetVersionCode(context));
        RequestBody body = createRequestBody(params);

        String url = CommonManager.getInstance().getConfig(DataType.AppConf);
        // With no URL at index 0, the call stops quietly; there is no retry and no callback.
        if(url == null || url.isEmpty()) {
            return;
        }

        Request request = new Request.Builder().url(url).post(body).build();
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                retryHandler.postDelayed(() -> finish(context), 5 * 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    retryHandler.postDelayed(() -> finish(context), 5 * 1000);
                    return;
                }

                // A null body ends the call with no retry and no callback.
                if(response.body() == null)
                {
                    return;
                }

                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String player_plus = jsonObject.getString("s_addr");
                        configs.put(ConfDataType.Two.getName(), "http://" + player_plus + "/");
                        String hall_plus = jsonObject.getString("r_addr");
                        configs.put(ConfDataType.Three.getName(), "http://" + hall_plus + "/");
                        // Set before the listener runs, so any later init call answers at once.
                        isInited = true;
                        if(listener != null){
                            listener.onFinishCallback();
                        }
                    } else {
                        retryHandler.postDelayed(() -> finish(context), 5 * 1000);
                        return;
                    }
                } catch (JSONException e) {
                    // A parse error ends the call with no retry and no callback.
                    e.printStackTrace();
                }
            }
        });
    }

    public String getConfig(ConfDataType dataType)
    {
        String key = dataType.getName();
        // A missing key, such as One, gives "" rather than null.
        if (!configs.containsKey(key))
            return "";

        return configs.get(key);
    }

    private RequestBody createRequestBody(Map<String, Object> data) {
        JSONObject json_object;
        String json_data = "";
        try {
            json_object = new JSONObject();
            Object array[] = data.keySet().toArray();
            Arrays.sort(array);
            for (Object key : array) {
                Object value = data.get(key);
                json_object.put(String.valueOf(key), value);
            }
            json_data = json_object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(json_data, MediaType.parse("application/json"));
    }
}
