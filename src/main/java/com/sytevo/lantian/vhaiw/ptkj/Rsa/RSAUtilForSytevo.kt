package com.sytevo.lantian.vhaiw.ptkj.Rsa

import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Holds this process's AES session secret and hands it to the platform server encrypted with the
 * server's RSA public key (set from the app's assets by NHPlatformALC.loadRsaFile).
 */
object RSAUtilForSytevo {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val mSecret: String = SecureRandom().let { random ->
        (1..16).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }
    private var mPublicKey: PublicKey? = null

    /**
     * aKey is the Base64 of an X.509 RSA public key; blank lines and PEM header lines are skipped.
     */
    @JvmStatic
    fun setPublicKey(aKey: String) {
        val base64 = aKey.lines().filter { it.isNotBlank() && !it.startsWith("-----") }.joinToString("")
        val spec = X509EncodedKeySpec(Base64.getDecoder().decode(base64))
        mPublicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
    }

    @JvmStatic
    fun getAESSECRET(): String {
        return mSecret
    }

    /**
     * The secret encrypted with the public key, as Base64. Throws until setPublicKey ran.
     */
    @JvmStatic
    fun getENCODEAESSECRET(): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, mPublicKey!!)
        return Base64.getEncoder().encodeToString(cipher.doFinal(mSecret.toByteArray(Charsets.UTF_8)))
    }
}
