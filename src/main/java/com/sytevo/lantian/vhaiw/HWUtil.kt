package com.sytevo.lantian.vhaiw

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.sytevo.lantian.vhaiw.ptkj.Aes.AesUtilForSytevo
import com.sytevo.lantian.vhaiw.ptkj.Defaults
import com.sytevo.lantian.vhaiw.ptkj.Rsa.RSAUtilForSytevo
import com.sytevo.lantian.vhaiw.resourceloader.DLImageTool

import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Hashtable
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import javax.net.ssl.HttpsURLConnection

import org.json.JSONException
import org.json.JSONObject

object HWUtil : YQConstants {
    /**
     * Null-safe UTF-8 URL-encode.
     * Blank input returns "".
     */
    @JvmOverloads
    fun encodeURL(s: String?, enc: String? = "UTF-8"): String {
        if (s == null || s.length == 0 || enc == null || enc.length == 0) return ""
        return try {
            URLEncoder.encode(s, enc)
        } catch (e: UnsupportedEncodingException) {
            ""
        }

    }

    /**
     * Null-safe UTF-8 URL-decode.
     * Blank input returns "".
     */
    @JvmOverloads
    fun decodeURL(s: String?, enc: String? = "UTF-8"): String {
        if (s == null || s.length == 0 || enc == null || enc.length == 0) return ""
        return try {
            URLDecoder.decode(s, enc)
        } catch (e: UnsupportedEncodingException) {
            ""
        }

    }

    private var gToast: Toast? = null
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // region sign & vertification
    /**
     * Check md5 signature.
     * @param aParams source map.
     * @param aKey key.
     * @return true for matched signature.
     */
    fun md5Verify(aParams: Map<String, String>, aKey: String?): Boolean {
        if ("md5" != aParams["sign_type"]) return false
        val signProvidedByClient = aParams["sign"]
        if (!validMD5(signProvidedByClient)) return false
        val signSource = getSignSource(aParams, aKey)
        val currentSign = digest(signSource)
        return MessageDigest.isEqual(signProvidedByClient!!.toByteArray(Charsets.UTF_8), currentSign.toByteArray(Charsets.UTF_8))
    }

    /**
     * Build request params string
     * @param s params.
     * @param addHeader True to add the header params before encoding.
     * @return encoded params.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildParams(s: String?, addHeader: Boolean = true): String {
        if (s == null) return ""

        val params = getMapParam(s) // 把生成的明文params转为map

        if (addHeader) {
            val qeHttpHeaders = QEHttpHeaders.instance()
            // 把header的参数加入params
            params["device"] = qeHttpHeaders.deviceID
            params["verCode"] = qeHttpHeaders.versionCode
            params["verName"] = qeHttpHeaders.versionName
            params["packageName"] = qeHttpHeaders.pname
            params["devicetype"] = qeHttpHeaders.getmPlatform()
            params["platform"] = qeHttpHeaders.getmPlatform()
        }

        val queryAesString = queryAesString(params) // 生成 json 字符串，格式为 {}
        val aessecret = RSAUtilForSytevo.getAESSECRET() // AES 密钥
        val dataMap: MutableMap<String, String> = Hashtable()
        dataMap["data"] = AesUtilForSytevo.encryptAES(queryAesString, aessecret)
        dataMap["message"] = RSAUtilForSytevo.getENCODEAESSECRET()

        // 生成http传输需要的字符串  a=x&b=y
        return queryOriginString(dataMap)
    }

    /* 针对发送 js加密参数的 再信息体用 */
    private fun queryAesString(aParams: Map<String, String?>): String {
        val jsonObject = JSONObject(aParams)
        return jsonObject.toString()
    }

    /* 针对http参数的 再信息体用 */
    fun queryOriginString(aParams: Map<String, String>): String {
        val buf = StringBuilder()
        for (key in aParams.keys) {
            var item = aParams[key]
            if (item == null) item = ""
            if (buf.length > 0) buf.append('&')
            buf.append(encodeURL(key, "UTF-8"))
            buf.append("=")
            buf.append(item)
        }

        return buf.toString()
    }

    /* 生成键值对 */
    fun getMapParam(aQuery: String?): MutableMap<String, String> {
        val ret = Hashtable<String, String>()
        val array = aQuery!!.split("&")
        for (item in array) {
            val keyValuePair = item.split("=")
            if (keyValuePair.size == 2) {
                ret[keyValuePair[0]] = keyValuePair[1]
            } else if (keyValuePair.size == 1) {
                ret[keyValuePair[0]] = ""
            }
        }
        return ret
    }


    /**
     * Build response.
     * @param s encode response.
     * @return netmessage
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildResponse(s: String): String {
        var s = s
        try {
            val jsonResponse = JSONObject(s)
            val ret = jsonResponse.getInt("ret")

            if (ret == 0) {
                val encodedMessage = jsonResponse.getString("message")
                val aesRealPassword = RSAUtilForSytevo.getAESSECRET()
                s = AesUtilForSytevo.decryptAES(encodedMessage, aesRealPassword)
            }

            return s
        } catch (e: JSONException) {
            throw HKException(e)
        }

    }

    /**
     * Netmessage get MD5Sign：add md5sign to params and return the url-encoded query string.
     * @param aParams source params.
     * @param aKey sign key.
     * @return encoded query string.
     */
    fun md5Sign(aParams: MutableMap<String, String>, aKey: String?): String {
        aParams["sign_type"] = "md5"
        val signSource = getSignSource(aParams, aKey)
        aParams["sign"] = digest(signSource)
        return queryString(aParams)
    }

    /* 把params键值对 生成网络访问的字符串 */
    fun queryString(aParams: Map<String, String>): String {
        val buf = StringBuilder()
        for (key in aParams.keys) {
            var item = aParams[key]
            if (item == null) item = ""
            if (buf.length > 0) buf.append('&')
            buf.append(encodeURL(key, "UTF-8"))
            buf.append("=")
            buf.append(encodeURL(item, "UTF-8"))
        }

        return buf.toString()
    }

    /* 拼接参数与密钥， 用于md5签名 */
    fun getSignSource(aParams: Map<String, String>, aKey: String?): String {
        val keys = aParams.keys.toTypedArray()
        keys.sort()
        val buf = StringBuilder()
        for (key in keys) {
            if (key == "sign") continue
            var item = aParams[key]
            if (item == null) item = ""
            buf.append(key)
            buf.append("=")
            buf.append(item)
            buf.append('&')
        }
        buf.append("secret=").append(aKey)
        return buf.toString()
    }

    /* 调用浏览器访问链接 */
    fun openURL(aContext: Context?, aURL: String?): Boolean {
        if (aContext == null || aURL == null || aURL.length == 0) return false

        val uri = Uri.parse(aURL)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        aContext.startActivity(intent)

        return true
    }
    // endregion

    // region http request
    /**
     * Http request on request URI.
     * @param aMethod request method.
     * @param aHttps True for https request.
     * @param aHost server host name.
     * @param aPort server port.
     * @param aURI request URI.
     * @param aCmd request command.
     * @param aData request request, or null for GET request.
     * @return response encoded string response.
     */
    fun http_request(aMethod: String?, aHttps: Boolean, aHost: String?, aPort: Int, aURI: String?, aCmd: String?, aData: String?): String {
        val url = StringBuilder()
        url.append(if (aHttps) "https://" else "http://")
        url.append(aHost)
        url.append(':').append(aPort)
        url.append(aURI)
        if (aCmd != null && aCmd.length != 0) {
            url.append('?')
            url.append(aCmd)
        }

        try {
            return http_request(URL(url.toString()), aMethod, aData, true)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Http request on request URL; bAes adds the packagename request header.
     */
    fun http_request(aURL: URL?, aMethod: String?, aData: String?, bAes: Boolean): String {
        if (aURL == null) return ""

        try {
            val method = if (aMethod == null || aMethod.length == 0) "GET" else aMethod
            var conn: HttpURLConnection? = null

            if (aURL.toString().startsWith("https")) {
                try {
                    conn = aURL.openConnection() as HttpsURLConnection
                } catch (e: Exception) {
                }

            } else {
                conn = aURL.openConnection() as HttpURLConnection
            }

            conn!!.doOutput = true
            conn.doInput = true
            conn.requestMethod = method
            conn.useCaches = false
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            if (bAes) {
                conn.setRequestProperty("packagename", QEHttpHeaders.instance().pname)
            }
            conn.connect()

            // 发送参数
            val aDataEncoded = buildParams(aData)
            if (aDataEncoded.length != 0) {
                val request = DataOutputStream(conn.outputStream)
                request.writeBytes(aDataEncoded)
                request.flush()
                request.close()
            }

            // 获取回调数据
            val input = conn.inputStream
            val reader = InputStreamReader(input)
            val buffer = StringBuilder()
            val array = CharArray(128)

            while (true) {
                val read = reader.read(array)
                if (1 > read) break
                buffer.append(array, 0, read)
            }

            var response = buffer.toString()
            reader.close()
            conn.disconnect()
            response = buildResponse(response)

            return response
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return ""
    }

    fun http_request(aURL: URL?, aMethod: String?, aData: String?): String {
        return http_request(aURL, aMethod, aData, false)
    }

    fun http_request_is(aURL: URL?, aMethod: String?, aData: String?): InputStream? {
        if (aURL == null) return null

        try {
            val method = if (aMethod == null || aMethod.length == 0) "GET" else aMethod
            val conn = aURL.openConnection() as HttpURLConnection
            conn.doOutput = true
            conn.doInput = true
            conn.requestMethod = method
            conn.useCaches = false
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.connect()

            if (aData != null && aData.length != 0) {
                val request = DataOutputStream(conn.outputStream)
                request.writeBytes(aData)
                request.flush()
                request.close()
            }

            return conn.inputStream
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return null
    }
    // endregion

    // region digest
    fun digest(aText: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            try {
                digest.update(aText.toByteArray(Charset.forName("UTF8")))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return toHexString(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }
    // endregion

    // region device info
    /**
     * Get device identifier, require android.permission.READ_PHONE_STATE
     * @param aContext application context.
     * @return Imei string for success, empty string for error.
     * @note
     * This method doesn't work for Android 10 and above (Android 10[Q> level 29).
     */
    fun getDeviceIdentifier(aContext: Context?): String {
        if (aContext == null) return ""
        if (Build.VERSION.SDK_INT >= 29) {// takecare of Android 10[Q] level 29 and above
            return ""
        } else {
            val telephonyManager = aContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(aContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            val s = telephonyManager.deviceId
            return s ?: ""
        }
    }

    /**
     * Get sim serial number[ICCID/SIM SERIAL], require android.permission.READ_PHONE_STATE
     * @param aContext application context.
     * @return iccid string for success, empty string for error.
     * @note
     * This method doesn't work for Android 10 and above (Android 10[Q> level 29).
     */
    fun getSimSerialNumber(aContext: Context?): String {
        if (aContext == null) return ""
        if (Build.VERSION.SDK_INT >= 29) {// takecare of Android 10[Q] level 29 and above
            return ""
        } else {
            val telephonyManager = aContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(aContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            val s = telephonyManager.simSerialNumber
            return s ?: ""
        }
    }

    /**
     * Get mac address.
     * @param aContext application context.
     * @return mac address string for success, empty string for error.
     * @note
     * This method doesn't work for Android 10 and above (Android 10[Q> level 29).
     */
    fun getMacAddress(aContext: Context?): String {
        if (aContext == null) return ""
        if (Build.VERSION.SDK_INT >= 29) {// takecare of Android 10[Q] level 29 and above
            return ""
        } else if (Build.VERSION.SDK_INT >= 23) {
            try {
                val intfList = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in intfList) {
                    if (intf.name.equals("wlan0", ignoreCase = true)) {
                        val bytes = intf.hardwareAddress ?: return ""

                        val builder = StringBuilder()
                        for (b in bytes) {
                            builder.append(String.format("%02X:", b))
                        }

                        if (builder.length > 0) {
                            builder.deleteCharAt(builder.length - 1)
                        }

                        return builder.toString()
                    }
                }
            } catch (e: SocketException) {
            }

            return ""
        } else {
            val info = (aContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            val s = info.macAddress

            return s ?: ""
        }
    }

    /**
     * Get pseudo uuid.
     */
    fun getUUID(aContext: Context?): String {
        val uuid = UUID.randomUUID()
        return uuid.toString()
    }

    /**
     * Get google advertising id.
     */
    fun getAdvertisingID(aContext: Context?): String {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(aContext!!)
            if (adInfo == null) return ""
        } catch (e: IOException) {// Unrecoverable error connecting to Google Play services (e.g., the old version of the service doesn't support getting AdvertisingId).
            e.printStackTrace()
            return ""
        } catch (e: GooglePlayServicesNotAvailableException) {// Google Play services is not available entirely.
            e.printStackTrace()
            return ""
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            return ""
        }
        return adInfo!!.id.toString()
    }

    /**
     * Get device id.
     * @param aContext application context.
     * @return deviceid string.
     * @note
     * Order: cached id; then google advertising id, android ssaid (Android 10 and above) or imei, sim, mac (below); then pseudo uuid.
     * The found id is cached through Defaults.
     */
    fun getDeviceID(aContext: Context): String {
        // get from local cache
        var deviceID = Defaults.getDeviceID(aContext)
        if (deviceID != null && deviceID.length != 0) {
            QEHttpHeaders.instance().deviceID = deviceID
            return deviceID
        }

        if (Build.VERSION.SDK_INT >= 29) {// takecare of Android 10[Q] level 29 and above
            var strAdvertisingID: String? = getAdvertisingID(aContext)
            // prefix "00000000" can not be use as the uniquely identification of an user
            if (strAdvertisingID != null && strAdvertisingID.length != 0) {
                if (strAdvertisingID.subSequence(0, 8) == "00000000") {
                    strAdvertisingID = HWUtil.getUUID(aContext)
                } else if (strAdvertisingID.subSequence(0, 9) == "0000-0000") {
                    strAdvertisingID = HWUtil.getUUID(aContext)
                }
                deviceID = "ad:" + strAdvertisingID
                QEHttpHeaders.instance().deviceID = deviceID
                Defaults.setDeviceID(aContext, deviceID)
                return deviceID
            } else {// continue to search for deviceID
                deviceID = Settings.Secure.getString(aContext.contentResolver, Settings.Secure.ANDROID_ID)
                if (deviceID != null && deviceID.length != 0) {
                    deviceID = "android:$deviceID"
                    QEHttpHeaders.instance().deviceID = deviceID
                    Defaults.setDeviceID(aContext, deviceID)
                    return deviceID
                }
            }
        } else {
            deviceID = HWUtil.getDeviceIdentifier(aContext)
            if (deviceID != null && deviceID.length != 0) {
                deviceID = "imei:$deviceID"
                QEHttpHeaders.instance().deviceID = deviceID
                Defaults.setDeviceID(aContext, deviceID)

                return deviceID
            }

            deviceID = HWUtil.getSimSerialNumber(aContext)
            if (deviceID != null && deviceID.length != 0) {
                deviceID = "sim:$deviceID"
                QEHttpHeaders.instance().deviceID = deviceID
                Defaults.setDeviceID(aContext, deviceID)

                return deviceID
            }

            deviceID = HWUtil.getMacAddress(aContext)
            if (deviceID != null && deviceID.length != 0) {
                deviceID = "mac:$deviceID"
                QEHttpHeaders.instance().deviceID = deviceID
                Defaults.setDeviceID(aContext, deviceID)

                return deviceID
            }
        }

        // fallback to a pseudo uuid
        deviceID = HWUtil.getUUID(aContext)
        if (deviceID.length != 0) {
            deviceID = "uuid:$deviceID"
            QEHttpHeaders.instance().deviceID = deviceID
            Defaults.setDeviceID(aContext, deviceID)
            return deviceID
        }

        return ""
    }

    fun getPackageInfo(context: Context): PackageInfo? {
        var pi: PackageInfo? = null
        try {
            val pm = context.packageManager
            pi = pm.getPackageInfo(context.packageName, 0)

            return pi
        } catch (e: PackageManager.NameNotFoundException) {
            return pi
        }

    }

    /**
     * Get key hash.
     * @param aContext application context.
     * @return key hash list, empty array for error.
     */
    fun keyHashs(aContext: Context?): Array<String> {
        if (aContext != null) {

            try {
                val info = aContext.packageManager.getPackageInfo(aContext.packageName, PackageManager.GET_SIGNATURES)
                val result = ArrayList<String>()

                for (signature in info.signatures) {
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    result.add(Base64.encodeToString(md.digest(), Base64.NO_WRAP))
                }

                return result.toTypedArray()
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) {
            }

        }

        return arrayOf()
    }
    // endregion

    // region network
    /**
     * Return network spooling status.
     * @param aContext application context.
     * @return state of network.
     */
    fun isNetworkAvailable(aContext: Context?): Boolean {
        if (aContext == null) return false
        val manager = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
    }
    // endregion

    // region resource loader
    /**
     * Get identifier by type.name
     * @param aContext application context.
     * @param aType resource type.
     * @param aName resource name.
     * @return resource integer id.
     * @note
     * supported res type:anim,array,attr,bool,color,dimen,drawable,id,integer,layout,string
     */
    fun getIdentifier(aContext: Context?, aType: String?, aName: String?): Int {
        return if (aContext != null && aType != null && aType.length != 0 && aName != null && aName.length != 0)
            aContext.resources.getIdentifier(aName, aType, aContext.packageName)
        else
            0
    }

    /**
     * Get id identifier by name.
     * @param aContext application context.
     * @param aName resource name.
     * @return resource integer id.
     */
    fun getIdentifier(aContext: Context?, aName: String?): Int {
        return getIdentifier(aContext, "id", aName)
    }

    /**
     * Get localized string by name
     * @param aContext application context.
     * @param aName resource name.
     * @return string.
     */
    fun getLocalizedString(aContext: Context?, aName: String?): String {
        if (aContext == null || aName == null || aName.length == 0) return ""
        val resources = aContext.resources
        val id = resources.getIdentifier(aName, "string", aContext.packageName)
        return if (id != 0) resources.getString(id) else ""

    }

    fun getInteger(aContext: Context?, aName: String?): Int {
        if (aContext == null || aName == null || aName.length == 0) return 0
        val resources = aContext.resources
        val id = resources.getIdentifier(aName, "integer", aContext.packageName)
        return if (id != 0) resources.getInteger(id) else 0

    }

    /**
     * Get localized string by name.
     * @param aContext application context.
     * @param aName resource name.
     * @param aArgs var args.
     * @return string.
     */
    fun getLocalizedString(aContext: Context?, aName: String?, vararg aArgs: Any?): String {
        return String.format(getLocalizedString(aContext, aName), *aArgs)
    }

    /**
     * Get color by name.
     * @param aContext application context.
     * @param aName resource name.
     * @return color value.
     */
    fun getColor(aContext: Context, aName: String?): Int {
        val id = HWUtil.getIdentifier(aContext, "color", aName)
        return if (id == 0) -0x1 else aContext.resources.getColor(id)

    }

    /**
     * Get drawable by name.
     * @param aContext application context.
     * @param aName resource name.
     * @return drawable resource. null for error.
     */
    fun getDrawable(aContext: Context?, aName: String?): Drawable? {
        return DLImageTool.drawableNamed(aContext, aName)
    }

    /**
     * Get layout id by name.
     * @param aContext application context.
     * @param aName resource name.
     * @return layout id.
     */
    fun getLayoutIdentifier(aContext: Context?, aName: String?): Int {
        return getIdentifier(aContext, "layout", aName)
    }

    /**
     * Get style id by name.
     * @param aContext application context.
     * @param aName resource name.
     * @return style id.
     */
    fun getStyleIdentifier(aContext: Context?, aName: String?): Int {
        return getIdentifier(aContext, "style", aName)
    }

    /**
     * Get display name.
     * @param aContext application context.
     * @param aUser user.
     * @return display name.
     */
    fun getDisplayName(aContext: Context?, aUser: LTUser?): String {
        if (aContext == null || aUser == null) return ""

        val uid = aUser.id
        val name = aUser.name

        var ret: String? = null
        if (aUser.isThirdAccount && aUser.isThirdAccountBounded) {
            ret = getLocalizedString(aContext, "mosdk_str_account_form_name_ta", aUser.bindAccount, uid)
        } else if (aUser.isGuestAccount) {
            ret = getLocalizedString(aContext, "mosdk_str_account_form_name_guest", uid)
        } else if (aUser.facebookID.length != 0) {
            ret = getLocalizedString(aContext, "mosdk_str_account_form_name_ta", "Facebook", uid)
        } else if (aUser.googleID.length != 0) {
            ret = getLocalizedString(aContext, "mosdk_str_account_form_name_ta", "Google", uid)
        } else {
            ret = getLocalizedString(aContext, "mosdk_str_account_form_name_ta", name, uid)
        }

        return ret
    }
    // endregion

    // region message
    /**
     * Show message.
     * @param aContext application context.
     * @param aTitle message title.
     * @param aText message details, compatible with format string.
     */
    fun showMessage(aContext: Context?, aTitle: String?, aText: String?) {
        if (aContext == null) return
        if (gToast != null) gToast!!.cancel()

        gToast = Toast.makeText(aContext, aText, Toast.LENGTH_SHORT)
        gToast!!.show()
    }

    /**
     * Show message via resource name & format args.
     * @param aContext application context.
     * @param aTitleResName resource name for title, localized.
     * @param aTextResName resource name for details, localized and compatible with format string.
     */
    fun showMessageBS(aContext: Context?, aTitleResName: String?, aTextResName: String?) {
        val title = getLocalizedString(aContext, aTitleResName)
        val text = getLocalizedString(aContext, aTextResName)
        showMessage(aContext, title, text)
    }

    /**
     * Show an info message with given content.
     * @param aContext application context.
     * @param aText message content.
     */
    fun infoMessage(aContext: Context?, aText: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_info")
        showMessage(aContext, title, aText)
    }

    /**
     * Show an info message via resource name.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and format compatible.
     */
    fun infoMessageBS(aContext: Context?, aTextResName: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_info")
        val text = getLocalizedString(aContext, aTextResName)
        showMessage(aContext, title, text)
    }

    /**
     * Show an info message via resource name transfered by args.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and format compatible.
     * @param aArgs format args.
     */
    fun infoMessageBS(aContext: Context?, aTextResName: String?, vararg aArgs: Any?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_info")
        val text = getLocalizedString(aContext, aTextResName, *aArgs)
        showMessage(aContext, title, text)
    }

    /**
     * Show a warning by specified content.
     * @param aContext application context.
     * @param aText message content.
     */
    fun warningMessage(aContext: Context?, aText: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_warning")
        showMessage(aContext, title, aText)
    }

    /**
     * Show a warning via resource name specified.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and compatible with format.
     */
    fun warningMessageBS(aContext: Context?, aTextResName: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_warning")
        val text = getLocalizedString(aContext, aTextResName)
        showMessage(aContext, title, text)
    }

    /**
     * Show a warning message via resource name and transfered via args.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and compatible with format.
     * @param aArgs format args.
     */
    fun warningMessageBS(aContext: Context?, aTextResName: String?, vararg aArgs: Any?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_warning")
        val text = getLocalizedString(aContext, aTextResName, *aArgs)
        showMessage(aContext, title, text)
    }

    /**
     * Show an error message.
     * @param aContext application context.
     * @param aText message content.
     */
    fun errorMessage(aContext: Context?, aText: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_error")
        showMessage(aContext, title, aText)
    }

    /**
     * Show an error message via resource name.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and compatible with format.
     */
    fun errorMessageBS(aContext: Context?, aTextResName: String?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_error")
        val text = getLocalizedString(aContext, aTextResName)
        showMessage(aContext, title, text)
    }

    /**
     * Show an error message via error code.
     * @param aContext application context.
     * @param errorCode errorcode.
     */
    fun errorMessageBSWithCode(aContext: Context?, errorCode: Int) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_error")

        val text = getLocalizedMessageWithErrorCode(aContext, errorCode)

        showMessage(aContext, title, text)
    }

    /**
     * Get verify localized message by error code.
     * @param aContext application context.
     * @param code : errorcode.
     * @return localizedmessage.
     */
    fun getLocalizedMessageWithErrorCode(aContext: Context?, code: Int): String {
        val key = StringBuffer("mosdk_").append(code).toString()
        var value = getLocalizedString(aContext, key)
        if (value.length == 0 || value.startsWith("mosdk_")) {
            value = getLocalizedString(aContext, "mosdk_unkown_server_error_code")
        }
        return value
    }

    /**
     * Show an error message via resource name and transfered via args.
     * @param aContext application context.
     * @param aTextResName resource name for text, localized and compatible with format.
     * @param aArgs format args.
     */
    fun errorMessageBS(aContext: Context?, aTextResName: String?, vararg aArgs: Any?) {
        val title = getLocalizedString(aContext, "mosdk_str_alert_error")
        val text = getLocalizedString(aContext, aTextResName, *aArgs)
        showMessage(aContext, title, text)
    }
    // endregion

    // region graphic
    /**
     * Measure view so we can get view.getMeasureWidth() and view.getMeasureHeight().
     * @param aView source view.
     */
    fun measure(aView: View?) {
        if (aView == null) return
        aView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
    }

    /**
     * Create an instance of the specified class.
     * @param aClassName class name.
     * @param aSuperclass class type.
     * @return new instance. null for error.
     */
    fun newInstance(aClassName: String?, aSuperclass: Class<*>?): Any? {
        if (aClassName != null && aClassName.length != 0) {
            try {
                return Class.forName(aClassName).newInstance()
            } catch (e: Exception) {
            }

        }
        return null
    }
    // endregion

    // region utility
    /**
     * Check whether aStr is valid name.
     * @param aStr name string.
     * @return true for yes.
     * @note
     * 字母或下划线开头，且仅能包含字母数字或下划线
     * [a-zA-Z_][\w_]+
     */
    fun validName(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0) false else aStr.matches("^([a-zA-Z_])([\\w_]+)$".toRegex())
    }

    /**
     * Check whether aStr is valid name.
     * @param aStr name string.
     * @param aMin min length.
     * @param aMax max length.
     * @return true for valid.
     */
    fun validName(aStr: String?, aMin: Int, aMax: Int): Boolean {
        if (aStr == null || aStr.length == 0) return false
        val length = aStr.length
        return aMin <= length && aMax >= length && aStr.matches("^([a-zA-Z_])([\\w_]+)$".toRegex())
    }

    /**
     * Check whether aStr is valid user name.
     * @param aStr user name.
     * @return true for valid user name.
     */
    fun validUser(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0) false else aStr.matches("^[A-Za-z0-9]+$".toRegex())
    }

    /**
     * 验证码所有格式都通过。
     * @param verfyCode
     * @return true for valid.
     */
    fun validCheckNumber(verfyCode: String?): Boolean {
        return verfyCode != null && verfyCode.length != 0
    }

    /**
     * Check whether user id valid.
     * @param aStr user id.
     * @return true for valid.
     */
    fun validUserId(aStr: String?): Boolean {
        return aStr != null && aStr.length != 0
    }

    /**
     * Check whether email is valid.
     * @param aStr user name string.
     * @return true for valid.
     */
    fun validEmail(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0) false else aStr.matches("^([0-9a-zA-Z_\\-\\.]+)@(([0-9a-zA-Z\\-]+\\.)+[a-zA-Z]{2,4})$".toRegex())
    }

    /**
     * Check whether phone number valid.
     * @param aStr phone number.
     * @return true for valid.
     */
    fun validPhoneNumber(aStr: String?): Boolean {
        return aStr != null && aStr.length != 0
    }

    /**
     * Check whether phone code valid.
     * @param aStr phone number.
     * @return true for valid.
     */
    fun validPhoneCode(aStr: String?): Boolean {
        return aStr != null && aStr.length != 0
    }

    /**
     * Check whether aStr not valid md5.
     * @param aStr password md5 string.
     * @return true for valid.
     */
    fun validMD5(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0)
            false
        else
            32 == aStr.length && aStr.matches("^([0-9a-fA-F]+)$".toRegex())
    }

    fun validPassword(aStr: String?): Boolean {
        return aStr != null && aStr.length != 0 && 32 == aStr.length && aStr.matches("^([0-9a-fA-F]+)$".toRegex())
    }

    fun validPasswordLevel(aStr: String?): Boolean {
        return aStr != null && aStr.length != 0 && 6 <= aStr.length
    }

    /**
     * Check whether key is valid.
     * @param aStr key string.
     * @return true for valid.
     */
    fun validKey(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0) false else 32 == aStr.length && aStr.matches("^([0-9a-fA-F]+)$".toRegex())
    }

    /**
     * Check whether phrase is valid.
     * @param aStr password string.
     * @return true for valid.
     */
    fun validPhrase(aStr: String?): Boolean {
        return if (aStr == null || aStr.length == 0) false else 32 == aStr.length && aStr.matches("^([0-9a-zA-Z]+)$".toRegex())
    }

    /**
     * Check whether aStr is valid hex string with specified length.
     * @param aStr password string.
     * @param aLength valid length.
     * @return true for valid.
     */
    fun validKey(aStr: String?, aLength: Int): Boolean {
        return if (aStr == null || aStr.length == 0) {
            false
        } else {
            aLength == aStr.length && aStr.matches("^([0-9a-fA-F]+)$".toRegex())
        }
    }

    /**
     * Convert bytes to hex string.
     * @param aBytes bytes
     * @return hex string.
     */
    fun toHexString(aBytes: ByteArray): String {
        val builder = StringBuilder(aBytes.size * 2)
        for (b in aBytes) {
            builder.append(HEX_DIGITS[(b.toInt() and 0xF0).ushr(4)])
            builder.append(HEX_DIGITS[b.toInt() and 0x0F])
        }
        return builder.toString()
    }

    /**
     * Check whether aStr is made of digits only.
     * @param aStr source string.
     * @return true for yes.
     */
    fun isDigits(aStr: String?): Boolean {
        if (aStr == null || aStr.length == 0)
            return false
        else {
            val len = aStr.length
            for (i in 0 until len) {
                val ch = aStr[i].toInt()
                if (ch < '0'.toInt() || ch > '9'.toInt()) return false
            }

            return true
        }
    }

    /**
     * Parse string value to int.
     * @param aStr source string.
     * @param aDefault default int value.
     * @return return.
     * @note
     * default value returned for error parsing.
     */
    fun intValue(aStr: String?, aDefault: Int): Int {
        if (aStr == null || aStr.length == 0) return aDefault
        try {
            return Integer.parseInt(aStr)
        } catch (ignored: NumberFormatException) {
        }

        return aDefault
    }

    /**
     * Format system time[ms] to readable string[yyyy-mm-dd hh:mm:ss].
     * @param aTime system time.
     * @return time string.
     */
    fun formatTime(aTime: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.format(Date(aTime))
    }


    private val sNextGeneratedId = AtomicInteger(1)

    /**
     * Generate a value suitable for use in [.setId].
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    fun generateViewId(): Int {
        while (true) {
            val result = sNextGeneratedId.get()
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            var newValue = result + 1
            if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result
            }
        }
    }
    // endregion


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dip
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density
        return (pxValue / scale + 0.5f).toInt()
    }

}
