/*
 * Shows the signed-in user's albums in a two-column grid and lets the user add new albums from a
 * button in the host activity's title bar. requestData only asks requestViewModel to load; the
 * list comes back through mGalleryResult, which createObserver feeds into mAdapter. A grid tap
 * opens HdPhotoActivity for the special entry, or GalleryHomePictureActivity with the album's id
 * and name for any other entry. A new album is saved only if its trimmed name is not empty, does
 * not match the HD photo label and does not already exist for the user, and the list is then
 * reloaded.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ab.view.CustomTitleBar
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShowWithKey
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.GalleryHomePictureActivity
import com.jalvotec.systemtrailwinghome.activity.MainActivity
import com.jalvotec.systemtrailwinghome.customview.CommonDialog
import com.jalvotec.systemtrailwinghome.customview.CreateAlbumDialog
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService
import com.jalvotec.systemtrailwinghome.databinding.FragmentGalleryBinding
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.HdPhotoActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.GalleryAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestGalleryViewModel
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.util.putExtras

/**
 * 相册列表页
 */
class GalleryFragment : BaseFragment<BaseViewModel, FragmentGalleryBinding>() {
    /**
     * viewModels() scopes this view model to the fragment, so its LiveData outlives each
     * individual reload.
     */
    private val requestViewModel: RequestGalleryViewModel by viewModels()
    /**
     * Built on first use, so the adapter used by the grid and the observer is one instance.
     */
    private val mAdapter: GalleryAdapter by lazy { GalleryAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, such as after returning from an album screen started here, so
        // the grid matches the database.
        requestData()
    }

    /**
     * The title bar belongs to MainActivity, so it is set up again each time this fragment is
     * shown after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            requestData()
            initTop()
        }
    }

    fun requestData(){
        // Returns at once; the loaded list arrives later through mGalleryResult.
        requestViewModel.getGallery()
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.run {
            mGalleryResult.observe(this@GalleryFragment, {
                // Replaces the whole adapter list rather than merging it with the old one.
                mAdapter.setNewInstance(it)
            })
        }
    }

    private fun initRecycleView() {
        mDatabind.rv.init(GridLayoutManager(context, 2), mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var id = -1
            // The id stays -1 when the position is outside the data, for example position 3 with
            // three items.
            if (position >= 0 && position < mAdapter.data.size) id = mAdapter.data[position].id
            // -10086 marks the HD photo entry
            if (mAdapter.data[position].id == -10086) {
                getActivity()?.let {
                    it.startActivity(Intent(it, HdPhotoActivity::class.java).putExtras())
                }
            } else {
                val intent = Intent(getActivity(), GalleryHomePictureActivity::class.java)
                // The album's id and name go to the next screen under the keys "id" and "title".
                intent.putExtra("id", id)
                intent.putExtra("title", mAdapter.data[position].name)
                startActivity(intent)
            }
        }
    }

    private fun initTop() {
        // Only a MainActivity host gets its title bar set, so no add button is wired up in any
        // other host.
        if (getActivity() is MainActivity) {
            val titleBar: CustomTitleBar = (getActivity() as MainActivity).titleBar2
            titleBar.setTitleText(R.string.gallery_gallery)
            titleBar.ivTitleRight.visibility = View.VISIBLE
            titleBar.ivTitleRight.setImageResource(R.drawable.btn_nav_add2)
            titleBar.rlMessageRight.visibility = View.GONE
            titleBar.ivBack.visibility = View.GONE
            // Setting a new listener replaces the old one, so repeated initTop calls do not stack
            // handlers.
            titleBar.ivTitleRight.setOnClickListener { showAddAlbumDialog() }
        }
    }
    private fun showAddAlbumDialog() {
        context?.let { context ->
            val dialog = CreateAlbumDialog(context)
            // The label lets the return@onConfirmClick lines leave only this callback after
            // showing a tip, so nothing is inserted.
            dialog.onConfirmClick = onConfirmClick@{ albumName ->
                if (!TextUtils.isEmpty(albumName.trim { it <= ' ' })) {
                    // Rejects the localized HD photo label as an album name, so it cannot clash
                    // with that entry.
                    if (albumName.trim { it <= ' ' } == getString(R.string.file_list_hd_photo)) {
                        val tipDialog = CommonDialog(getContext())
                        tipDialog.creteDialog(R.string.gallery_galleryexits)
                        tipDialog.setPositiveOnClickListener(
                            R.string.public_ok
                        ) { _, _ -> }
                        tipDialog.showTipDialog()
                        return@onConfirmClick
                    }
                    val type = HxgalleryType()
                    type.name = albumName.trim { it <= ' ' }
                    type.uid =MyPreference.getInstance().userID
                    type.isDefaultType = 1
                    // The duplicate check uses the same user ID and trimmed name that the new type
                    // gets.
                    if (HxgalleryTypeService.getInstance().isHxgalleryTypeExist(
                            MyPreference.getInstance().userID, albumName.trim { it <= ' ' }
                        )
                    ) {
                        val tipDialog = CommonDialog(getActivity())
                        tipDialog.creteDialog(R.string.gallery_galleryexits)
                        tipDialog.setPositiveOnClickListener(R.string.public_ok, null)
                        tipDialog.showTipDialog()
                        return@onConfirmClick
                    }
                    HxgalleryTypeService.getInstance().insert(type)
                    // Reloads the list so the inserted album shows up in the grid.
                    requestData()
                } else {
                    val tipDialog = CommonDialog(getActivity())
                    tipDialog.creteDialog(R.string.gallery_namenull)
                    tipDialog.setPositiveOnClickListener(R.string.public_ok, null)
                    tipDialog.showTipDialog()
                }
            }
            dialog.fullScreenShowWithKey()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_gallery
    }
}
