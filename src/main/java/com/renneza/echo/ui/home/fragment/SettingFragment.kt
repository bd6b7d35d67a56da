/*
 * Shows the selected device's name, round avatar and alarm distance, and lets the user change each
 * one. A sticky DeviceChangeEvent sets mDeviceInfo and calls initDeviceInfo, which loads that
 * device's DeviceSetting by MAC and fills the views. The seek bar writes alarmDistance back
 * through DeviceSettingManager when a drag ends. An avatar change runs picker, onActivityResult,
 * uploadImage, then modifyDeviceInfo, and a name change runs ModifyNameDialog,
 * onRightMenuListener, then modifyDeviceInfo. On success the stored copy in the user's device list
 * is updated and the views are refilled; EventBus registration in initView is paired with
 * unregistering in onDestroyView.
 */
package com.renneza.echo.ui.home.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.event.DeviceChangeEvent
import com.renneza.echo.core.manager.DeviceSetting
import com.renneza.echo.core.manager.DeviceSettingManager
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.DeviceInfoResponse
import com.renneza.echo.network.resp.UploadImageResponse
import com.renneza.echo.ui.base.BaseFragment
import com.renneza.echo.ui.dialog.ModifyNameDialog
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.ImageUtil
import com.renneza.echo.utils.PictureImageEngine
import com.renneza.echo.utils.RxUtils
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

/**
 * describe: 设置Fragment
 */
class SettingFragment : BaseFragment(), SeekBar.OnSeekBarChangeListener, ModifyNameDialog.OnDialogListener {
    @Inject
    lateinit var mDeviceSettingManager: DeviceSettingManager
    @BindView(R.id.device_head_iv)
    lateinit var mDeviceHeadIv: ImageView
    @BindView(R.id.device_name_tv)
    lateinit var mDeviceNameTv: TextView
    @BindView(R.id.alarm_distance_seekbar)
    lateinit var mAlarmDistanceSeekbar: SeekBar
    @BindView(R.id.current_alarm_distance_tv)
    lateinit var mCurrentAlarmDistanceTv: TextView
    @BindView(R.id.power_off_tv)
    lateinit var mPowerOffTv: TextView
    /**
     * Loaded per device MAC in initDeviceInfo, then edited in place by the seek bar before
     * saveDeviceSetting is called with the same MAC.
     */
    private var mDeviceSetting: DeviceSetting? = null
    /**
     * Set only from the sticky event; uploadImage and onRightMenuListener change this same object
     * before modifyDeviceInfo sends it.
     */
    private var mDeviceInfo: DeviceInfo? = null
    /**
     * Kept so the success callback in modifyDeviceInfo can close the dialog once the server has
     * accepted the change.
     */
    private var mModifyNameDialog: ModifyNameDialog? = null

    override fun getFragmentLayoutId(): Int = R.layout.fragment_setting


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Registering replays any sticky DeviceChangeEvent at once, so this must run after the
        // views are bound.
        EventBusUtils.register(this)
        setTitle(view, R.string.setting_title)
    }

    /**
     * Being sticky, the last posted event reaches this method on registration, so the screen fills
     * even when the device was chosen before this fragment existed.
     */
    @Subscribe(sticky = true)
    fun onDeviceChanged(deviceChangeEvent: DeviceChangeEvent) {
        mDeviceInfo = deviceChangeEvent.deviceInfo
        initDeviceInfo()
    }

    /**
     * 初始化设备信息，并从本地加载设备配置
     *
     */
    private fun initDeviceInfo() {
        // With no device yet, the views keep what they show.
        val deviceInfo = mDeviceInfo ?: return
        val deviceName = deviceInfo.deviceName
        mDeviceNameTv.text = deviceName ?: ""
        ImageUtil.loadRoundImage(requireContext(), mDeviceHeadIv, deviceInfo.headImgUrl, R.mipmap.ic_user_default_head)

        //设置SeekBar监听
        mAlarmDistanceSeekbar.setOnSeekBarChangeListener(this)
        // The MAC is the key for the locally stored setting, and onStopTrackingTouch saves under
        // the same key.
        val deviceMac = deviceInfo.deviceMac!!
        mDeviceSetting = mDeviceSettingManager.loadDeviceSetting(deviceMac)
        // The listener is attached before this line, so a change here calls onProgressChanged. An
        // unchanged value calls nothing, so the label is set here too.
        mAlarmDistanceSeekbar.progress = mDeviceSetting!!.alarmDistance
        onProgressChanged(mAlarmDistanceSeekbar, mAlarmDistanceSeekbar.progress, false)
    }


    /**
     * 设备头像修改点击事件
     *
     * @param v view
     */
    @OnClick(R.id.device_head_iv)
    fun onModifyHeadImgClicked(v: View) {
        val builder = AlertDialog.Builder(requireContext())
        // Index 0 opens the gallery and 1 the camera, following the order of avatar_selector; any
        // other index does nothing.
        builder.setItems(resources.getStringArray(R.array.avatar_selector)) { di, i ->
            if (i == 0) {
                val pictureSelector = PictureSelector.create(this@SettingFragment)
                        .openGallery(PictureMimeType.ofImage())
                handlePictureSelector(pictureSelector)

            } else if (i == 1) {
                val pictureSelector = PictureSelector.create(this@SettingFragment)
                        .openCamera(PictureMimeType.ofImage())
                handlePictureSelector(pictureSelector)
            }
        }
        builder.show()
    }

    /**
     * 设备名称修改点击事件
     *
     * @param v view
     */
    @OnClick(R.id.device_name_tv)
    fun onModifyDeviceNameClicked(v: View) {
        val deviceName = mDeviceInfo!!.deviceName
        val title = getString(R.string.input_device_name)
        val leftName = getString(R.string.cancel)
        val rightName = getString(R.string.confirm)
        // The dialog opens with the current name filled in.
        mModifyNameDialog = ModifyNameDialog.newInstance(deviceName!!, title, leftName, rightName)
        mModifyNameDialog?.apply {
            mOnDialogListener = this@SettingFragment
            show(this@SettingFragment.childFragmentManager, "dialog")
        }
    }

    private fun handlePictureSelector(pictureSelector: PictureSelectionModel) {
        // Asks for one compressed image; the result comes back to onActivityResult with
        // CHOOSE_REQUEST.
        pictureSelector.imageEngine(PictureImageEngine)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Runs for user drags and for the direct call in initDeviceInfo; a progress of 5, for example,
     * is shown through distance_format_integer with 5.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        //显示当前告警距离
        mCurrentAlarmDistanceTv.text = getString(R.string.distance_format_integer, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //不做处理
    }

    /**
     * Saving happens once per drag, when the finger lifts, not on every progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //更新设备配置中的告警距离
        mDeviceSetting?.alarmDistance = seekBar.progress

        //保存配置到本地
        val deviceMac = mDeviceInfo!!.deviceMac!!
        mDeviceSettingManager.saveDeviceSetting(deviceMac)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or camera shot ends here with nothing uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val localMedia = PictureSelector.obtainMultipleResult(data)
            // SINGLE selection mode means the first entry is the only picked image.
            val media = localMedia[0]
            var path = media.path
            // Because compress(true) was requested, the compressed file is preferred when one was
            // made.
            if (media.isCompressed) {
                path = media.compressPath
            }
            val file = File(path)
            //上传图片
            uploadImage(file)
        }

    }

    /**
     * 上传图片到服务器
     *
     * @param file 要上传的图片文件
     */
    private fun uploadImage(file: File) {
        val deviceInfo = mDeviceInfo ?: return
        // The file goes in the multipart field imgFile with type image/png.
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        val part = MultipartBody.Part.createFormData("imgFile", file.name, requestBody)
        mApiService.uploadDeviceAvatar(part)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UploadImageResponse>(requireActivity()) {
                    override fun onSuccess(response: UploadImageResponse?, message: String?) {
                        if (response != null) {
                            // The new URL is put on the in-memory device so that modifyDeviceInfo
                            // sends it along with the current name.
                            deviceInfo.headImgUrl = response.url
                            modifyDeviceInfo()
                        }
                    }
                })
    }

    /**
     * 修改设备信息
     *
     */
    private fun modifyDeviceInfo() {
        val deviceInfo = mDeviceInfo ?: return
        // Name and avatar are always sent together, with a null value sent as an empty string.
        mApiService.modifyDeviceInfo(deviceInfo.deviceId.toInt(),
                deviceInfo.headImgUrl ?: "",
                deviceInfo.deviceName ?: "")
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<DeviceInfoResponse>(requireActivity()) {
                    override fun onSuccess(response: DeviceInfoResponse?, message: String?) {
                        // The dialog closes only after a successful response.
                        mModifyNameDialog?.dismiss()
                        //修改数据库中该设备数据
                        val storedDeviceInfo: DeviceInfo? = mUserManager.user()?.deviceInfoList?.firstOrNull {
                            it == mDeviceInfo
                        }
                        storedDeviceInfo?.deviceName = deviceInfo.deviceName ?: ""
                        storedDeviceInfo?.headImgUrl = deviceInfo.headImgUrl ?: ""
                        mUserManager.update(mUserManager.user()!!)
                        // Refills name, avatar and alarm distance from the changed mDeviceInfo.
                        initDeviceInfo()
                    }

                })
    }

    /**
     * 用户在设备名称修改弹出框内的确定操作
     *
     * @param v    view
     * @param text 输入框内容
     */
    override fun onRightMenuListener(v: View, text: String) {
        // The new name is set locally before the request, so it stays in mDeviceInfo whatever the
        // response.
        mDeviceInfo?.deviceName = text
        modifyDeviceInfo()
    }

    /**
     * 用户在设备名称修改弹出框内的取消操作
     *
     * @param v view
     */
    override fun onLeftMenuListener(v: View) {
        mModifyNameDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initView so the fragment stops getting events once its
        // views are gone.
        EventBusUtils.unregister(this)
    }
}
