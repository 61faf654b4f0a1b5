/*
 * Adds a private extension that finds a CameraTipView's title TextView by id.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R

private val CameraTipView.textView: TextView? get() = findViewById(R.id.tvTitle)
