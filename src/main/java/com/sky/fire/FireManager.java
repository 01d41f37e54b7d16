/*
 * Sends device, account, role and custom-event reports as signed JSON POSTs, and queues them until
 * this component is both started and configured. Each report method checks isPrepared. If that is
 * false, it stores a CustomData in waitingList. Otherwise it builds a map, lets CustomDataManager
 * add common fields and a signature, and posts to rootURL plus an endpoint name. init queues a
 * device login and asks FilesManager to load configuration; the completion callback sets rootURL
 * and isInit, then calls onStart, which creates the shared OkHttpClient and replays the queue in
 * order. Failed posts are re-sent every five seconds from the main looper.
 */
package com.sky.fire;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sky.files.ConfDataType;
import com.sky.files.FilesManager;
import com.sky.files.IListener;
import com.sky.framework.Handle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FireManager {

    private static volatile FireManager instance;

    private FireManager() {}

    public static FireManager getInstance() {
        if (instance == null) {
            synchronized (FireManager.class) {
                if (instance == null) {
                    instance = new FireManager();
                }
            }
        }
        return instance;
    }

    /**
     * isStart comes from init's argument, and isInit turns true inside FilesManager's completion
     * callback; isPrepared needs both before anything is sent.
     */
    private boolean isStart = false;
    private boolean isInit = false;
    /**
     * Reports made before isPrepared turns true. onStart replays them in insertion order and then
     * clears the list. Access goes through this object's monitor.
     */
    private ArrayList<CustomData> waitingList = new ArrayList<>();

    /**
     * Built lazily in onStart; Post dereferences it, so Post has to run after onStart has
     * succeeded.
     */
    private OkHttpClient okHttpClient;
    /**
     * Retries are posted to the main thread, which then enqueues a fresh asynchronous call.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * 域名
     */
    private String rootURL = "";

    /**
     * On a first call isInit is still false, so the device login with backend 0 is only queued. If
     * isStart is false, the callback sets isInit, but onStart still returns early and the queue
     * stays.
     */
    public void init(final Context context, boolean isStart) {
        setStart(isStart);
        deviceLogin(context,0);
        FilesManager.getInstance().init(context, isStart, new IListener() {
            @Override
            public void onFinishCallback() {
                // rootURL must be set before setInit(true), because the replay in onStart builds
                // its URLs from it. Reports wait on the lock until onStart has built the client.
                synchronized (FireManager.this) {
                    rootURL = FilesManager.getInstance().getConfig(ConfDataType.Two);
                    setInit(true);
                    onStart(context);
                }
            }
        });
        // If FilesManager has not called back yet, this returns early. If the callback already ran
        // on this thread, the queue is already empty and this call has nothing left to do.
        onStart(context);
    }

    /**
     * 异步提交 JSON，失败时 5 秒后重试
     */
    public void Post(final String url, final Map<String, Object> data) {
        RequestBody requestBody = createRequestBody(data);
        final Request request = new Request.Builder().url(url).post(requestBody).build();
        // The retry lambdas capture the same data map, so each retry re-sends the original
        // timestamp and sign.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // 5 秒后重新发送，不断重试
                retryHandler.postDelayed(() -> Post(url, data), 5 * 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp keeps the status code readable after close, so a non-2xx reply still
                // reaches the retry below.
                response.close();
                if (!response.isSuccessful()) {
                    // 5 秒后重新发送，不断重试
                    retryHandler.postDelayed(() -> Post(url, data), 5 * 1000);
                }
            }
        });
    }

    /**
     * 提交表单
     */
    private FormBody createFormBody(Map<String, Object> data) {
        Object[] keys = data.keySet().toArray();
        Arrays.sort(keys);
        FormBody.Builder builder = new FormBody.Builder();
        for (Object key : keys) {
            Object value = data.get(key);
            if (value != null)
                builder.add(String.valueOf(key), value.toString());
        }
        return builder.build();
    }

    /**
     * 提交 req
     */
    private RequestBody createRequestBody(Map<String, Object> data) {
        // If a JSONException is thrown, content stays empty and an empty body is posted with the
        // JSON media type.
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            Object[] keys = data.keySet().toArray();
            Arrays.sort(keys);
            for (Object key : keys) {
                Object value = data.get(key);
                // Android's org.json drops a key whose value is null, so null fields are left out
                // of the JSON.
                jsonObject.put(String.valueOf(key), value);
            }
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The media type names no charset, so the string is encoded as UTF-8.
        return RequestBody.create(content, MediaType.parse("application/json"));
    }

    /**
     * 设备登录
     */
    public synchronized void deviceLogin(Context context , int backend) {
        if (!isPrepared()) {
            CustomData data = new CustomData();
            data.type = CustomType.DeviceLogin;
            data.backend = backend;
            waitingList.add(data);
            return;
        }

        String url = rootURL + "deviceLogin";
        Map<String ,Object> data = new HashMap<>();
        data.put("backend",backend);
        CustomDataManager dataManager = CustomDataManager.getInstance(context);
        dataManager.getCommonDataMap(context,data);
        Post(url,data);
    }

    /**
     * Account登录
     */
    public synchronized void accountLogin(Context context ,  String account) {
        // Handle calls this on login success and on account switch; the account string is sent and
        // also signed.
        if (!isPrepared()) {
            CustomData data = new CustomData();
            data.type = CustomType.AccountLogin;
            data.account = account;
            waitingList.add(data);
            return;
        }
        String url = rootURL + "accountLogin";
        Map<String ,Object> data = new HashMap<>();
        data.put("account",account);

        CustomDataManager dataManager = CustomDataManager.getInstance(context);
        data = dataManager.getCommonDataMap(context,data);
        Post(url,data);
    }

    /**
     * Role 登录
     */
    public synchronized void roleLogin(Context context , String roleID ,String serverID) {
        // The account is read from Handle when the report is sent, not when it is queued, so a
        // replayed role login reports the user logged in at replay time.
        if (!isPrepared()) {
            CustomData data = new CustomData();
            data.type = CustomType.RoleLogin;
            data.roleID = roleID;
            data.serverID = serverID;
            waitingList.add(data);
            return;
        }
        String url = rootURL + "roleLogin";
        Map<String ,Object> data = new HashMap<>();
        data.put("account",Handle.getInstance(context).getUserID());
        data.put("server_id",serverID);
        data.put("role_id",roleID);

        CustomDataManager dataManager = CustomDataManager.getInstance(context);
        data = dataManager.getCommonDataMap(context,data);
        Post(url,data);
    }

    /**
     * 记录事件
     */
    public synchronized void record(Context context , String type , String param) {
        // Like roleLogin, the account is looked up at send time, and type and param are sent as
        // given.
        if (!isPrepared()) {
            CustomData data = new CustomData();
            data.type = CustomType.Record;
            data.recordType = type;
            data.recordParam = param;
            waitingList.add(data);
            return;
        }

        String url = rootURL + "record";
        Map<String ,Object> data = new HashMap<>();
        data.put("account",Handle.getInstance(context).getUserID());
        data.put("type",type);
        data.put("param",param);

        CustomDataManager dataManager = CustomDataManager.getInstance(context);
        data = dataManager.getCommonDataMap(context,data);
        Post(url,data);
    }

    /**
     * The replay calls the synchronized report methods on the same thread; Java locks are
     * reentrant, so this does not deadlock. Because isPrepared is now true, those calls post
     * directly instead of adding to waitingList, so the list does not grow during the loop.
     */
    public synchronized void onStart(Context context) {
        if (!isPrepared()) {
            return;
        }

        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }

        if (waitingList.size() <= 0) {
            return;
        }

        for (int i = 0; i < waitingList.size(); i++) {
            CustomData data = waitingList.get(i);
            // A type code that matches no case is skipped without an error and still cleared
            // below.
            switch (data.type) {
                case CustomType.DeviceLogin:
                    deviceLogin(context,data.backend);
                    break;
                case CustomType.AccountLogin:
                    accountLogin(context,data.account);
                    break;
                case CustomType.RoleLogin:
                    roleLogin(context,data.roleID,data.serverID);
                    break;
                case CustomType.Record:
                    record(context,data.recordType,data.recordParam);
                    break;
            }
        }
        waitingList.clear();
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Package-private.
     */
    boolean isPrepared() {
        return isInit && isStart;
    }
}
