/*
 * Drives the bottom action bar for camera pictures, which offers share, download, delete, HD and
 * tag actions. Inside PictureInfoActivity each action runs at once on listener.selectItems. On
 * other hosts a button first stores the action in currentType and puts the host's adapter into
 * selection mode, and onConfirm later dispatches on that stored type. Server replies arrive
 * through the LiveData of RequestFileOperationViewModel observed in createObserver, and purchase
 * outcomes come through a GooglePayHelper listener registered in initView and removed in
 * onDestroy. The host must assign listener before any click or before hdSelectLimitCount is set.
 */
package com.jalvotec.systemtrailwinghome.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShowWithKey
import com.jalvotec.systemtrailcamera.mvvm.data.repository.local.LocalDataManger
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity
import com.jalvotec.systemtrailwinghome.customview.CommonDialog
import com.jalvotec.systemtrailwinghome.customview.CreateAlbumDialog
import com.jalvotec.systemtrailwinghome.customview.CreateTagDialog
import com.jalvotec.systemtrailwinghome.customview.DeleteImageTipDialog
import com.jalvotec.systemtrailwinghome.customview.HdPhotoFailureDialog
import com.jalvotec.systemtrailwinghome.customview.HdPhotoPaySuccessDialog
import com.jalvotec.systemtrailwinghome.customview.HdPhotoTipDialog
import com.jalvotec.systemtrailwinghome.customview.SelectAlbumDialog
import com.jalvotec.systemtrailwinghome.customview.SelectTagDialog
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService
import com.jalvotec.systemtrailwinghome.databinding.FragmentFileOperationBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.CommodityBean
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import com.jalvotec.systemtrailwinghome.mvvm.data.repository.request.fileDownLoadManager
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraCloudFileAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestFileOperationViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.FileOperationViewModel
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.GooglePayHelper
import com.jalvotec.systemtrailwinghome.util.MyPreference
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils
import com.jalvotec.systemtrailwinghome.util.ShareUtils
import com.jalvotec.systemtrailwinghome.util.StringUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.demo.app.ext.LogGsonString
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.math.min

class FileOperationFragment : BaseFragment<FileOperationViewModel, FragmentFileOperationBinding>() {

    /**
     * Host contract used for every selection read and adapter change; it is lateinit, so any
     * access before the host assigns it throws UninitializedPropertyAccessException, including the
     * hdSelectLimitCount setter.
     */
    lateinit var listener: OperationListener

    /**
     * Scoped to this fragment, so its results reach only the observers set up in createObserver.
     */
    private val requestViewModel: RequestFileOperationViewModel by viewModels()

    /**
     * Coroutines for download and share run here on the main dispatcher; onDestroy cancels the
     * scope, after which new launches are cancelled immediately.
     */
    private val uiScope = MainScope()

    /**
     * Every assignment is forwarded to the adapter through listener, so the adapter's HD limit
     * follows this value; createObserver sets it from the HD info reply.
     */
    var hdSelectLimitCount: Int = 0
        set(value) {
            field = value
            listener.setAdapterHdLimitCount(value)
        }
    /**
     * The HD button shows only when the camera is owned and HD is allowed; any exception from
     * touching the binding is printed and swallowed, and onViewCreated applies the same rule again
     * once the view exists.
     */
    var isCanHd = true
        set(value) {
            field = value
            try {
                if (isOwnerCamera) {
                    mDatabind.ivHd.visibility = if (isCanHd) View.VISIBLE else View.GONE
                } else {
                    mDatabind.ivHd.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    /**
     * Read only by the isCanHd setter and onViewCreated, so changing it after the view exists does
     * not update the buttons by itself.
     */
    var isOwnerCamera = true

    /**
     * Each callback dismisses the loading shown by startGooglePay; only onSuccess unregisters the
     * listener, while the other outcomes leave it registered until onDestroy.
     */
    private val onGooglePayListener = object : GooglePayHelper.OnGooglePayListener {

        override fun onSuccess(plan: PlaySuccessResp) {
            dismissLoading()
            paySuccess(plan)
            // After a success this fragment gets no further purchase callbacks unless initView
            // runs again and re-registers.
            GooglePayHelper.getInstance().removeOnGooglePayListener(this)
        }

        override fun onFailure(errorMsg: String) {
            dismissLoading()
            payFailure(getString(R.string.in_apppurchase_timeout))
        }

        override fun onUserCancel() {
            dismissLoading()
            payFailure(getString(R.string.in_apppurchase_cancel))
        }

        override fun onNetworkError() {
            dismissLoading()
            payFailure(getString(R.string.in_apppurchase_timeout))
        }

        // Server errors show a toast built from the code and message, not the failure dialog used
        // by the other outcomes.
        override fun onServerFailure(errCode: Int, msg: String) {
            dismissLoading()
            toastUtil.showToast(ErrorMsg.getErrorMsg(errCode, msg))
        }
    }

    override fun layoutId() = R.layout.fragment_file_operation

    /**
     * Binds the state view model and the click proxy into the layout's data binding, then
     * registers the purchase listener that onDestroy removes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        GooglePayHelper.getInstance().addOnGooglePayListener(onGooglePayListener)
    }

    /**
     * Layout click handlers. With PictureInfoActivity as host, share and delete act on
     * listener.selectItems right away; on other hosts they record currentType and open selection
     * mode, and onConfirm performs the action later.
     */
    inner class ProxyClick {
        fun onShare(view: View) {
            activity?.let {
                if (it is PictureInfoActivity) {
                    shareFile(listener.selectItems)
                } else {
                    mViewModel.currentType.set(FileOperationViewModel.SHARE)
                    setSelectEditModel()
                }
            }
        }

        /**
         * Download always goes through the album dialog first; its confirm callback either
         * downloads or opens selection mode, depending on the host.
         */
        fun onDownload(view: View) {
            mViewModel.currentType.set(FileOperationViewModel.DOWNLOAD)
            showSelectAlbumDialog()
        }

        fun onDelete(view: View) {
            activity?.let {
                if (it is PictureInfoActivity) {
                    showDeleteDialog()
                } else {
                    mViewModel.currentType.set(FileOperationViewModel.DELETE)
                    setSelectEditModel()
                }
            }
        }

        /**
         * Nothing is requested when there is no current camera instance; the reply is handled by
         * the mHdResult observer, which opens the HD tip dialog.
         */
        fun onHd(view: View) {
            mViewModel.currentType.set(FileOperationViewModel.HD)
            CameraManageCurrentCameraMsg.getInstance()?.let {
                requestViewModel.getHdInfo(it.devId.toString())
            }
        }

        /**
         * The tag list reply is handled by the mTagResult observer, which opens the tag dialog
         * with the fetched tags.
         */
        fun onMark(view: View) {
            mViewModel.currentType.set(FileOperationViewModel.TAG)
            requestViewModel.getTagList(MyPreference.getInstance().userID.toString())
        }

        fun onCancel(view: View) {
            cancelEditModel()
        }

        /**
         * Tapping the title reopens the tag or album dialog so the choice can be changed; the lazy
         * dialogs keep their instances, and other types do nothing.
         */
        fun onTitle(view: View) {
            when (mViewModel.currentType.get()) {
                FileOperationViewModel.TAG -> {
                    selectTagDialog?.let { fullScreenShow(it) }
                }
                FileOperationViewModel.DOWNLOAD -> {
                    selectAlbumDialog?.let { fullScreenShow(it) }
                }
            }
        }

        /**
         * Share and HD with an empty selection just leave edit mode; delete, tag and download go
         * ahead even when nothing is selected.
         */
        fun onConfirm(view: View) {
            when (mViewModel.currentType.get()) {
                FileOperationViewModel.SHARE -> {
                    if (listener.selectItems.isEmpty()) {
                        cancelEditModel()
                    } else {
                        shareFile(listener.selectItems)
                    }
                }
                FileOperationViewModel.DELETE -> {
                    showDeleteDialog()
                }
                FileOperationViewModel.TAG -> {
                    setImageTag(listener.selectItems)
                }
                FileOperationViewModel.DOWNLOAD -> {
                    downloadFile(listener.selectItems)
                }
                FileOperationViewModel.HD -> {
                    if (listener.selectItems.isEmpty()) {
                        cancelEditModel()
                    } else {
                        listener.hdFile()
                    }
                }
            }
        }
    }

    /**
     * Updates the selection counter and does nothing without a context; in HD mode the limit is
     * shown too, so 2 selected with a limit of 3 gives "2 / 3 " followed by the cloud_select text,
     * with the count highlighted.
     */
    fun onSelectChange(set: Set<UserDeviceImage>) {
        context?.let {
            if (mViewModel.currentType.get() == FileOperationViewModel.HD) {
                //设置选中数量
                val highLightString = StringUtils.highLightString(
                    "${set.size} / ${hdSelectLimitCount} " + getString(R.string.cloud_select),
                    set.size.toString(), ContextCompat.getColor(it, R.color.text_color_one)
                )
                mDatabind.tvMsg.text = highLightString
            } else {
                //设置选中数量
                val highLightString = StringUtils.highLightString(
                    "${set.size} " + getString(R.string.cloud_select),
                    set.size.toString(), ContextCompat.getColor(it, R.color.text_color_one)
                )
                mDatabind.tvMsg.text = highLightString
            }
        }
    }

    /**
     * Resets the counter to zero, turns on edit mode in both the view model and the adapter, then
     * picks HD select mode or unlimited mode; currentType must already be set, because it chooses
     * the mode.
     */
    fun setSelectEditModel() {
        onSelectChange(mutableSetOf())
        mViewModel.isEditModel.set(true)
        listener.setAdapterEdit(true)
        if (mViewModel.currentType.get() == FileOperationViewModel.HD) {
            listener.setAdapterSelectModel(CameraCloudFileAdapter.SELECT_HD_MODE)
        } else {
            listener.setAdapterSelectModel(CameraCloudFileAdapter.SELECT_UN_LIMIT_MODE)
        }
    }

    /**
     * Leaves edit mode only; currentType and titleText keep their values for the next action.
     */
    fun cancelEditModel() {
        mViewModel.isEditModel.set(false)
        listener.setAdapterEdit(false)
    }

    /**
     * Asks for storage permission, then downloads the selected images into the albums chosen in
     * the album dialog, passing the album ids from that dialog's current selection.
     */
    fun downloadFile(downloadList: Set<UserDeviceImage>) {
        activity?.run {
            RequestPermissionsUtils.requestStoragePermissions(this,
                object : RequestPermissionsUtils.OnRequestPermissionsListener {
                    override fun onRequestPermissionSuccess() {
                        showLoading()
                        // The coroutine runs in uiScope, which is cancelled in onDestroy.
                        uiScope.launch {
                            runCatching {
                                selectAlbumDialog?.let {
                                    // Both the image set and the album ids are copied into new
                                    // mutable lists before they are handed to the download
                                    // manager.
                                    fileDownLoadManager.download(downloadList.toMutableList(),
                                        it.getSelectList().map { bean -> bean.id }.toMutableList())
                                }
                            }.onSuccess {
                                dismissLoading()
                                showToast(R.string.public_success)
                                cancelEditModel()
                            }.onFailure {
                                // Rethrowing cancellation lets cancelling uiScope end the
                                // coroutine quietly instead of showing a timeout toast on a
                                // fragment that is being destroyed.
                                if (it is CancellationException) throw it
                                dismissLoading()
                                showToast(R.string.public_requesttimeout)
                                it.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Uses the same permission and coroutine pattern as downloadFile; the result of shareDownload
     * is handed to ShareUtils.shareMultiple with the hosting activity.
     */
    fun shareFile(downloadList: Set<UserDeviceImage>) {
        activity?.let { fa ->
            RequestPermissionsUtils.requestStoragePermissions(fa,
                object : RequestPermissionsUtils.OnRequestPermissionsListener {
                    override fun onRequestPermissionSuccess() {
                        showLoading()
                        uiScope.launch {
                            runCatching {
                                fileDownLoadManager.shareDownload(downloadList.toMutableList())
                            }.onSuccess {
                                dismissLoading()
                                ShareUtils.shareMultiple(fa, it)
                                cancelEditModel()
                            }.onFailure {
                                if (it is CancellationException) throw it
                                dismissLoading()
                                showToast(R.string.public_requesttimeout)
                                it.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sends the chosen tag ids and the selected image ids as comma-joined strings; the
     * mSetTagResult observer handles the reply, and nothing is sent if the tag dialog could not be
     * created.
     */
    private fun setImageTag(adapterSelect: Set<UserDeviceImage>) {
        selectTagDialog?.let { selectTagDialog ->
            val newTagList = selectTagDialog.getSelectList()
            val builder = StringBuilder()
            newTagList.forEachIndexed { _, it ->
                builder.append(it.id)
                builder.append(",")
            }
            // This removes the trailing comma. If no tag is selected the builder is empty and is
            // left as it is.
            if (builder.isNotEmpty()) builder.delete(builder.length - 1, builder.length)
            val imageBuilder = StringBuilder()
            adapterSelect.forEachIndexed { _, it ->
                imageBuilder.append(it.id)
                imageBuilder.append(",")
            }
            // This has the same rule as the tag ids: an empty image selection is left empty.
            // Example: images 12 and 15 give "12,15", and tags 3 and 7 give "3,7".
            if (imageBuilder.isNotEmpty()) imageBuilder.delete(imageBuilder.length - 1, imageBuilder.length)
            val imageIds = imageBuilder.toString()
            val tagIds = builder.toString()
            requestViewModel.setTag(tagIds, imageIds)
        }
    }

    /**
     * Created on first access with the context at that moment; if the context is null then, lazy
     * caches the null and this dialog stays null for the fragment's life.
     */
    private val selectAlbumDialog: SelectAlbumDialog? by lazy {
        context?.run {
            SelectAlbumDialog(this)
        }
    }

    /**
     * Reloads the album list from the local store on each call and rewires every callback;
     * selectList preselects albums, for instance the album just created in showAddAlbumDialog.
     */
    private fun showSelectAlbumDialog(selectList: MutableList<HxgalleryType>? = null) {
        selectAlbumDialog?.let {
            it.setNewData(
                LocalDataManger.instance
                    .findAllHxGalleryTypeOnMain()
            )
            it.onCancelClick = {
                cancelEditModel()
            }
            // The dialog's own selection list is cleared in place and handed to
            // showAddAlbumDialog, which fills that same list with the new album and reopens this
            // dialog with it selected.
            it.onCreateClick = {
                val dialogSelectList = it.getSelectList()
                dialogSelectList.clear()
                showAddAlbumDialog(dialogSelectList)
            }
            selectList?.let { list -> it.setSelect(list) }
            // Inside this callback "it" is the confirmed album list, which shadows the dialog;
            // PictureInfoActivity downloads at once, and other hosts enter selection mode with the
            // album names as the title, downloading later from onConfirm.
            it.onConfirmClick = {
                activity?.let { fa ->
                    if (fa is PictureInfoActivity) {
                        downloadFile(listener.selectItems)
                    } else {
                        setSelectEditModel()
                        val stringBuffer = StringBuffer()
                        for (type in it) {
                            stringBuffer.append(type.name)
                            stringBuffer.append(",")
                        }
                        // This drops the trailing comma, so "Birds,Deer," becomes "Birds,Deer".
                        // An empty confirmed list leaves the title empty.
                        if (stringBuffer.isNotEmpty()) stringBuffer.deleteCharAt(stringBuffer.length - 1)
                        mViewModel.titleText.set(stringBuffer.toString())
                    }
                }
            }
            fullScreenShow(it)
        }
    }

    /**
     * Same lazy rule as the album dialog: a null context at first access leaves it null for good.
     */
    private val selectTagDialog: SelectTagDialog? by lazy {
        context?.run {
            SelectTagDialog(this)
        }
    }

    /**
     * newData replaces the dialog's tags only when it is given, so reopening with just selectList
     * keeps the earlier tag list.
     */
    private fun showSelectTagDialog(
        newData: List<TagBean>? = null,
        selectList: List<TagBean>? = null
    ) {
        selectTagDialog?.let {
            newData?.let { list -> if (list.isNotNull()) it.setNewData(list) }
            it.onCancelClick = { cancelEditModel() }
            // The current selection is passed so that rejecting an empty name can reopen this
            // dialog with the same tags still selected.
            it.onCreateClick = { showAddTagDialog(it.getSelectList()) }
            if (selectList != null) {
                it.setSelect(selectList)
            }
            // PictureInfoActivity tags right away; CameraCloudFileActivity enters selection mode
            // with the tag names as the title; any other host does nothing on confirm.
            it.onConfirmClick = {
                activity?.let { fa ->
                    if (fa is PictureInfoActivity) {
                        setImageTag(listener.selectItems)
                    } else if (fa is CameraCloudFileActivity) {
                        setSelectEditModel()
                        //名称处理
                        val stringBuffer = StringBuffer()
                        for (bean in it) {
                            stringBuffer.append(bean.getName())
                            stringBuffer.append(",")
                        }
                        // This follows the same trailing-comma rule as the album title.
                        if (stringBuffer.isNotEmpty()) stringBuffer.deleteCharAt(stringBuffer.length - 1)
                        mViewModel.titleText.set(stringBuffer.toString())
                    }
                }
            }
            fullScreenShow(it)
        }

    }

    /**
     * listener.deleteFile runs only when the user confirms in the tip dialog.
     */
    private fun showDeleteDialog() {
        context?.let { DeleteImageTipDialog.show(it) { listener.deleteFile() } }
    }

    /**
     * Validates the new album name and returns to the album dialog in every outcome; for example "
     * Deer " is trimmed to "Deer" before the checks.
     */
    private fun showAddAlbumDialog(list: MutableList<HxgalleryType>) {
        context?.let { ctx ->
            val dialog = CreateAlbumDialog(ctx)
            dialog.onConfirmClick = onConfirmClick@{
                // The trim drops every character up to and including space, which covers control
                // characters as well as blanks.
                val albumName = it.trim { c -> c <= ' ' }
                if (!TextUtils.isEmpty(it.trim())) {
                    //判断名称是否存在
                    if (albumName == getString(R.string.file_list_hd_photo)) {
                        val commonDialog = CommonDialog(ctx)
                        commonDialog.creteDialog(R.string.gallery_galleryexits)
                        commonDialog.setPositiveOnClickListener(
                            R.string.public_ok
                        ) { dialog2, which ->
                            showSelectAlbumDialog(list)
                        }
                        commonDialog.showTipDialog()
                        return@onConfirmClick
                    }
                    val hxgalleryType = HxgalleryType()
                    hxgalleryType.name = albumName
                    hxgalleryType.uid = MyPreference.getInstance().userID
                    hxgalleryType.isDefaultType = 1
                    if (HxgalleryTypeService.getInstance()
                            .isHxgalleryTypeExist(MyPreference.getInstance().userID, albumName)
                    ) {
                        val commonDialog = CommonDialog(ctx)
                        commonDialog.creteDialog(R.string.gallery_galleryexits)
                        commonDialog.setPositiveOnClickListener(
                            R.string.public_ok
                        ) { dialogInterface: DialogInterface?, i: Int ->
                            showSelectAlbumDialog(list)
                        }
                        commonDialog.showTipDialog()
                        return@onConfirmClick
                    }
                    // Only a name that passes every check reaches the insert; the shared list is
                    // then reduced to the new album so the album dialog reopens with just that
                    // album selected.
                    HxgalleryTypeService.getInstance().insert(hxgalleryType)
                    list.clear()
                    list.add(hxgalleryType)
                    showSelectAlbumDialog(list)
                } else {
                    //名称为空
                    val commonDialog = CommonDialog(ctx)
                    commonDialog.creteDialog(R.string.gallery_namenull)
                    commonDialog.setPositiveOnClickListener(
                        R.string.public_ok
                    ) { _, _ ->
                        showSelectAlbumDialog(list)
                    }
                    commonDialog.showTipDialog()
                }
            }
            fullScreenShowWithKey(dialog)
        }
    }

    /**
     * An empty name shows an error and reopens the tag dialog with the earlier selection;
     * otherwise addTag is sent, and the mAddTagResult observer refreshes the list.
     */
    private fun showAddTagDialog(list: List<TagBean>) {
        context?.let { ctx ->
            val dialog = CreateTagDialog(ctx)
            dialog.onConfirmClick = { tagName ->
                val name = tagName.trim().toString()
                if (TextUtils.isEmpty(name)) {
                    CommonDialog(ctx).apply {
                        creteDialog(R.string.gallery_namenull)
                        setPositiveOnClickListener(R.string.public_ok) { _, _ ->
                            showSelectTagDialog(selectList = list)
                        }
                        showTipDialog()
                    }
                } else {
                    requestViewModel.addTag(name)
                }
            }
            fullScreenShow(dialog)
        }
    }

    /**
     * Each reply goes through parseState; the success branch drives the next step of the flow, and
     * every error branch shows the network message.
     */
    override fun createObserver() {
        super.createObserver()
        requestViewModel.apply {
            mHdResult.observe(this@FileOperationFragment, Observer { resultState ->
                parseState(resultState, {
                    it?.apply {
                        showHdTipDialog(this)
                        // The limit is the smaller of balance and count, so a balance of 3 and a
                        // count of 5 give a limit of 3.
                        hdSelectLimitCount = min(hdCountBean.hdBalance, hdCountBean.hdCount)
                    }
                }, {
                    showNetworkMsg(it)
                })
            })

            mTagResult.observe(this@FileOperationFragment, Observer { resultState ->
                parseState(resultState, {
                    it?.apply {
                        // Passed as newData, so the tag dialog shows the freshly fetched tags.
                        showSelectTagDialog(toMutableList())
                    }
                }, {
                    showNetworkMsg(it)
                })
            })
            mAddTagResult.observe(this@FileOperationFragment, Observer { resultState ->
                parseState(resultState, {
                    // Clicking the label button reruns onMark, which sets currentType to TAG and
                    // fetches the tag list again, so the new tag appears in the reopened dialog.
                    mDatabind.ivLabel.performClick()
                }, {
                    showNetworkMsg(it)
                })
            })
            mSetTagResult.observe(this@FileOperationFragment, Observer { resultState ->
                parseState(resultState, {
                    setTagSuccess()
                }, {
                    showNetworkMsg(it)
                })
            })
        }
    }


    /**
     * Rebuilds the tags of the selected images locally from the tag names chosen in the dialog,
     * then leaves edit mode even if the dialog is null.
     */
    private fun setTagSuccess() {
        showToast(R.string.public_success)
        selectTagDialog?.run {
            val imgTags = mutableListOf<UserDeviceImage.ImgTag>()
            this.getSelectList().forEachIndexed { _, i ->
                UserDeviceImage.ImgTag().run {
                    this.tagName = i.tagName
                    imgTags.add(this)
                }
            }
            val set = listener.selectItems
            for (userDeviceImage in set) {
                // Every selected image is given the same list instance, so the images share one
                // tag list afterwards.
                userDeviceImage.imgTags = imgTags
            }
            activity?.let {
                if (it is PictureInfoActivity) {
                    // The picture screen receives that same list so its display can update without
                    // a reload.
                    it.setMarkSuccess(imgTags)
                }
            }
        }
        cancelEditModel()
    }

    /**
     * Buying starts Google Pay with the plan's iapNum as the product name. Cancelling continues to
     * HD processing or selection only when both balance and count are above zero.
     */
    private fun showHdTipDialog(hdBean: HdBean) {
        context?.let {
            val dialog = HdPhotoTipDialog(it, hdBean = hdBean)
            dialog.onBuyClick = { hd ->
                startGooglePay(hd.hdPicBean.iapNum)
            }
            dialog.onCancelClick = {
                if (hdBean.hdCountBean.hdBalance > 0 && hdBean.hdCountBean.hdCount > 0) {
                    activity?.let { fa ->
                        if (fa is PictureInfoActivity) {
                            listener.hdFile()
                        } else {
                            setSelectEditModel()
                        }
                    }
                }
            }
            fullScreenShow(dialog)
        }
    }

    /**
     * The loading shown here is dismissed by whichever purchase callback arrives; the activity may
     * be null when this is called.
     */
    fun startGooglePay(sku: String) {
        showLoading()
        val commodityBean = CommodityBean().apply {
            this.name = sku
        }
        GooglePayHelper.getInstance().start(commodityBean, activity)
    }

    private fun setOperationVisible() {
    }

    /**
     * Shows the balance returned by the purchase in the success dialog.
     */
    private fun paySuccess(plan: PlaySuccessResp) {
        dismissLoading()
        context?.run {
            fullScreenShow(HdPhotoPaySuccessDialog(this, plan.hdBalance.toString()))
        }
    }

    /**
     * An empty message dismisses the loading and shows no dialog.
     */
    private fun payFailure(msg: String) {
        dismissLoading()
        if (!TextUtils.isEmpty(msg)) {
            context?.run {
                fullScreenShow(HdPhotoFailureDialog(this, msg))
            }
        }
    }

    /**
     * Applies the ownership rules once the view exists: non-owners never see the HD, label or
     * delete buttons, and owners see HD only when isCanHd allows it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            isOwnerCamera.LogGsonString()
            // Here visibility follows ownership and isCanHd, as in the isCanHd setter.
            mDatabind.ivHd.visibility = if (isOwnerCamera && isCanHd) View.VISIBLE else View.GONE
            mDatabind.ivLabel.visibility = if (isOwnerCamera) View.VISIBLE else View.GONE
            mDatabind.ivDelete.visibility = if (isOwnerCamera) View.VISIBLE else View.GONE
            activity?.let {
                if (it is PictureInfoActivity) {
                    // On the picture screen the host is told to set up its appointment button once
                    // the buttons are ready.
                    it.invokeAppointmentButton()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the purchase listener and cancels uiScope, so running downloads or shares stop
     * and no later pay callback reaches this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        GooglePayHelper.getInstance().removeOnGooglePayListener(onGooglePayListener)
        uiScope.cancel()
    }

    /**
     * Host contract: selectItems is the current selection, the setters configure the host's
     * adapter, and hdFile and deleteFile carry out those actions on the host side.
     */
    interface OperationListener {

        fun setAdapterEdit(isEdit: Boolean)

        val selectItems: Set<UserDeviceImage>

        fun setAdapterSelectModel(model: Int)

        fun setAdapterHdLimitCount(count: Int)

        fun hdFile()

        fun deleteFile()
    }
}
