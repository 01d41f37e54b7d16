/*
 * Looks up a drawable resource by name and loads it; when HWUtil.getIdentifier returns id 0, the
 * result is null.
 */
package com.sytevo.lantian.vhaiw.resourceloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.sytevo.lantian.vhaiw.HWUtil

object DLImageTool {
    /**
     * The drawable resource of that name, or null.
     */
    @JvmStatic
    fun drawableNamed(aContext: Context?, aName: String?): Drawable? {
        val id = HWUtil.getIdentifier(aContext, "drawable", aName)
        return if (id == 0) null else aContext!!.getDrawable(id)
    }
}
