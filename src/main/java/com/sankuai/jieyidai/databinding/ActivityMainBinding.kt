/*
 * Wraps the root view of activity_main, which inflate builds without attaching it to a parent.
 */
package com.sankuai.jieyidai.databinding

import android.view.LayoutInflater
import android.view.View
import com.sankuai.jieyidai.R

class ActivityMainBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
