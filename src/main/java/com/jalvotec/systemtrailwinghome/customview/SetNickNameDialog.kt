/*
 * Shows a nickname entry dialog and reports the outcome through two optional callbacks. A
 * TextWatcher keeps the typed text within 12 length units. When an insertion goes over that limit,
 * the watcher puts back the last accepted text. Confirm hands the non-empty text to onConfirmClick
 * after dismissing, and both cancel paths call onCancelClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil
import com.jalvotec.systemtrailwinghome.util.TypeConversion

class SetNickNameDialog(
    context: Context,
    var onCancelClick: (() -> Unit)? = null,
    var onConfirmClick: ((String) -> Unit)? = null
) : Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_set_nick_name)
        val text: EditText = findViewById(R.id.et)
        initEditText(text)
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }

        // Covers back-press and outside-touch cancels; the cancel button calls onCancelClick
        // itself because dismiss() does not fire this listener.
        setOnCancelListener { onCancelClick?.invoke() }

        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // With no confirm callback set, the button does nothing; empty input leaves the dialog
            // open.
            if (onConfirmClick != null) {
                val personName = text.text.toString()
                if (TextUtils.isEmpty(personName)) {
                    return@setOnClickListener
                }
                dismiss()
                onConfirmClick?.invoke(personName)
            }
        }
    }

    private fun initEditText(mNickName: EditText) {
        mNickName.filters = arrayOf<InputFilter>(InputFilterUtil().inputFilter)

        mNickName.setSelection(mNickName.text.toString().length)
        val maxLength = 12//昵称允许输入的最大字符数
        var currentLength = 0
        var lastText: String? = null
        mNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only insertions (count > 0) are checked, so deletions always pass straight to
                // the recount below.
                if (count != 0) {
                    currentLength = 0
                    // Example: six 2-unit characters total 12 and pass; typing a seventh reaches
                    // 14 > 12, so the text is reverted.
                    for (char in s!!) {
                        currentLength += TypeConversion.charLength(char)
                        //1个中文 or 表情=2个长度
                        if (currentLength > maxLength) {//需要截断了
                            // The listener is detached while restoring text, because setText would
                            // otherwise re-enter onTextChanged.
                            mNickName.removeTextChangedListener(this)
                            // lastText is null until a first change is accepted, so a first
                            // over-long insertion clears the field.
                            mNickName.setText(lastText)
                            lastText?.let { mNickName.setSelection(it.length) }
                            mNickName.addTextChangedListener(this)
                            if (char.toInt().toByte().toChar() != char) {
                                currentLength -= 2//多算一个表情的长度
                            } else {
                                currentLength--//多算一个英文的长度
                            }
                            return
                        }
                    }
                }

                currentLength = 0
                // Characters whose code does not survive a round trip through a single byte (codes
                // above 127) count as 2, all others as 1.
                s.toString().toCharArray().forEach { char ->

                    if (char.toInt().toByte().toChar() != char) {
                        currentLength += 2
                    } else {
                        currentLength++
                    }
                }
                // Saved only after the text passes the check, so a revert always returns to the
                // last accepted text.
                lastText = mNickName.text.toString()

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
