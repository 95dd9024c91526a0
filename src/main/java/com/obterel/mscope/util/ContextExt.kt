/*
 * Opens the app's private SharedPreferences file, named after the package plus "_preferences",
 * once at load.
 */
package com.obterel.mscope.util

import android.content.Context
import android.content.SharedPreferences
import com.obterel.mscope.MyApp

val sharedPreferences: SharedPreferences = MyApp.getMyApplication().let {
    it.getSharedPreferences(
        it.packageName + "_preferences",
        Context.MODE_PRIVATE
    )
}
