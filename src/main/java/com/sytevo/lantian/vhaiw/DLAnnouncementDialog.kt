/*
 * A Dialog bound to the given activity that adds nothing of its own.
 */
package com.sytevo.lantian.vhaiw

import android.app.Activity
import android.app.Dialog

class DLAnnouncementDialog(aActivity: Activity) : Dialog(aActivity)
