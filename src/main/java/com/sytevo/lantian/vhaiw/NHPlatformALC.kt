package com.sytevo.lantian.vhaiw

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.sytevo.lantian.vhaiw.ptkj.Rsa.RSAUtilForSytevo
import com.sytevo.lantian.vhaiw.sc.MOClient
import com.sytevo.lantian.vhaiw.ui.QWActivity

/**
 * The platform calls behind YNYVOY: the server's key and the config sync that ends SDK init.
 */
class NHPlatformALC {
    private var mSdk: YNYVOY? = null
    private val mHandler = Handler(Looper.getMainLooper())

    fun init(aSdk: YNYVOY) {
        mSdk = aSdk
    }

    fun destroy(aSdk: YNYVOY) {
        mSdk = null
    }

    /**
     * The platform server's RSA public key ships in the assets as RSA_FILE.
     */
    fun loadRsaFile(aContext: Context) {
        val key = aContext.assets.open(RSA_FILE).bufferedReader().use { it.readText() }
        RSAUtilForSytevo.setPublicKey(key)
    }

    /**
     * Fetches this package's config off the main thread; back on it, the client is stored in
     * aasClient before ApplicationInit(client, progress) runs, then initSuccess or initFailure.
     */
    fun startSyncRequest(aActivity: Activity?) {
        val sdk = mSdk ?: return
        val context: Context = aActivity?.applicationContext ?: sdk.getApplication() ?: return
        Thread {
            val client = MOClient()
            client.request(context, sdk.getmRequestHost(), sdk.getmRequestPort())
            mHandler.post {
                if (!client.isRequestSuccessfully()) {
                    sdk.initFailure(client.error)
                    return@post
                }
                sdk.aasClient = client
                val progress = KHProgress()
                if (sdk.ApplicationInit(client, progress)) {
                    sdk.initSuccess()
                } else {
                    sdk.initFailure(progress.getDesc())
                }
            }
        }.start()
    }

    fun showUpdatelTips(aClient: MOClient?, aActivity: QWActivity?, aUser: LTUser?): Boolean {
        return false
    }

    fun showAnnouncement(aClient: MOClient?, aActivity: Activity?, aListener: View.OnClickListener?): Boolean {
        return false
    }

    companion object {
        const val RSA_FILE = "mosdk_rsa_public.key"
    }
}
