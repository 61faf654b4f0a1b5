/*
 * Shows the camera-sharing FAQ screen and plays the matching tutorial video when an entry is
 * tapped. Each ProxyClick handler only asks RequestCameraShareFaqModel for the video list with a
 * fixed key. The observer set up in createObserver then reacts to mFaqVideoResult: it picks the
 * first video whose title equals the view model's title and hands that video's infoUrl to
 * MediaPagerActivity. Request failures go to showNetworkMsg instead.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.lib_photoviewpager.bean.ImageUrl
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareFaqBinding
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareFaqModel
import com.jalvotec.systemtrailwinghome.util.MobclickAgentUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState
import java.io.Serializable
import android.content.Intent

class CameraShareFaqActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareFaqBinding>() {

    private val requestViewModel by viewModels<RequestCameraShareFaqModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Binding ProxyClick lets the layout's click bindings call its methods directly.
        mDatabind.click = ProxyClick()
        getTitleBar()?.setTitleText(R.string.s_faq_title)
        MobclickAgentUtils.singClick("CameraShareFaq")
    }

    override fun createObserver() {
        super.createObserver()

        requestViewModel.mFaqVideoResult.observe(this, Observer {
            // On success the list may be null or empty; in either case, or when no title matches,
            // nothing is opened.
            parseState(it, { list ->
                list?.run {
                    // open the video whose title matches the requested FAQ entry
                    firstOrNull { it.title == requestViewModel.title }?.let {
                        // The chosen video is wrapped as a one-item list, so the pager has exactly
                        // one page to show.
                        val newList = arrayListOf(ImageUrl("1", true, it.infoUrl))
                        val intent = Intent(this@CameraShareFaqActivity, MediaPagerActivity::class.java)
                        // The cast picks the Serializable overload of putExtra; ArrayList is
                        // Serializable, so the list travels as one extra.
                        intent.putExtra("img_list", newList as Serializable)
                        // Position 0 is the only entry in the one-item list.
                        intent.putExtra("current_position", 0)
                        startActivity(intent)
                    }
                }
            }, {
                showNetworkMsg(it)
            })
        })
    }

    /**
     * Each handler sends a different fixed key to getFaqVedioList; the answer arrives later
     * through the observer in createObserver.
     */
    inner class ProxyClick {
        fun inviteCode() {
            requestViewModel.getFaqVedioList("Scan_QR_Code_Invite")
            val list: MutableList<Any> = ArrayList()
        }

        fun inviteEmail() {
            requestViewModel.getFaqVedioList("Accept_the_Email_invitation")
            val list: MutableList<Any> = ArrayList()
        }

        fun addCode() {
            requestViewModel.getFaqVedioList("Scan_QR_Code_Join")
        }

        fun addEmail() {
            requestViewModel.getFaqVedioList("Accept_the_invitation")

        }
    }


    override fun layoutId() = R.layout.activity_camera_share_faq

}
