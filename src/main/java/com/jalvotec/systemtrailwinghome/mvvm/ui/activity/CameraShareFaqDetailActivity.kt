/*
 * Lists camera-sharing FAQ detail entries under a title chosen by the caller. start packs a string
 * resource id and an array of CameraShareFaqDetailBean into intent extras. initView reads both
 * back, then sets the title bar through initTop and fills CameraShareFaqDetailAdapter through
 * initRecycleView.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareFaqDetailBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareFaqDetailBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareFaqDetailAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import java.io.Serializable

class CameraShareFaqDetailActivity : BaseActivity<BaseViewModel, ActivityCameraShareFaqDetailBinding>() {
    private val mAdapter by lazy { CameraShareFaqDetailAdapter() }

    /**
     * -1 means no title was given; initTop leaves the title bar unchanged while it stays -1.
     */
    private var title: Int? = -1

    private var list = emptyArray<CameraShareFaqDetailBean>()

    override fun layoutId() = R.layout.activity_camera_share_faq_detail


    override fun initView(savedInstanceState: Bundle?) {
        intent?.run {
            // The -1 default applies when the caller passed no "title" extra.
            title = getIntExtra("title", -1)
            // Expects the array that start stored under "list".
            list = getSerializableExtra("list") as Array<CameraShareFaqDetailBean>
        }
        initTop()
        initRecycleView()
    }

    private fun initRecycleView() {
        mDatabind.rv.init(
                mAdapter
        )
        list?.let {

            // The adapter receives a mutable copy, so the array held in list itself is not changed
            // by the adapter.
            mAdapter.setNewInstance(it.toMutableList())
        }

    }

    private fun initTop() {
        getTitleBar()?.run {
            // Example: start(context, R.string.x, beans) gives a real id here, so it becomes the
            // title text; an intent without "title" keeps -1 and skips this.
            if (title == null || title != -1) {
                title?.let {
                    setTitleText(it)
                }
            }
        }
    }

    companion object {
        fun start(context: Context, title: Int, list: Array<CameraShareFaqDetailBean>) {
            val intent = Intent(context, CameraShareFaqDetailActivity::class.java)
            intent.putExtra("title", title)
            // The cast picks the Serializable overload of putExtra; Kotlin arrays are Java arrays
            // and so are Serializable.
            intent.putExtra("list", list as Serializable)
            context.startActivity(intent)
        }
    }
}
