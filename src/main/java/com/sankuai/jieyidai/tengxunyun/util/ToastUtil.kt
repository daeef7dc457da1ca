/*
 * Shows a short toast through the activity last stored in ActivityUtil.
 */
package com.sankuai.jieyidai.tengxunyun.util

import android.widget.Toast

object ToastUtil {
    fun show(msg: String) = Toast.makeText(ActivityUtil.activity, msg, Toast.LENGTH_SHORT).show()
}
