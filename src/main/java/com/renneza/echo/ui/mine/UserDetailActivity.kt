/*
 * Shows the signed-in user's profile and lets them edit the nickname, replace the avatar, open the
 * password, email and account-binding screens, and delete the account. Profile data is read from
 * mUserManager and drawn by initUserInfo. That runs on every onStart and again after each
 * successful profile update. Changing the avatar is a chain: the picker is launched,
 * onActivityResult receives the chosen file, uploadImage sends it, and updateUserInfo saves the
 * returned URL. Name edits share mModifyNameType between showModifyNameDialog and the dialog's
 * listeners, so the type must be set before the dialog is shown.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.UploadImageResponse
import com.renneza.echo.network.resp.UserResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.ImageUtil
import com.renneza.echo.utils.JudgeUtils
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

class UserDetailActivity : BaseActivity() {

    /**
     * Built on first use and then kept. Later opens only refresh its hint and text, so the
     * listeners set up at creation stay in use.
     */
    private var mModifyNickNameDialog: Dialog? = null

    /**
     * Selects which name the dialog edits, as one of the TYPE_ constants. The listeners and both
     * helper methods read it when they run, not when the dialog was built.
     */
    private var mModifyNameType = 0

    @Inject
    lateinit var mDeviceController: DeviceController

    /**
     * Any other value gets an empty hint and no preset text, and its confirm click is sent as a
     * nickname.
     */
    companion object {
        val TYPE_NICKNAME = 0
        val TYPE_WECHAT_NAME = 1
        val TYPE_FACEBOOK_NAME = 2
    }

    @BindView(R.id.personinfo_avatar_iv)
    lateinit var mAvatarIv: ImageView

    @BindView(R.id.personinfo_nickname)
    lateinit var mNickName: TextView

    @BindView(R.id.personinfo_email_tv)
    lateinit var mEmailTv: TextView

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.user_info_title)
        if (checkIfNotLoginAndGoLogin()) return
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible again, so changes made on the password or
        // email screens show on return.
        initUserInfo()
    }

    private fun initUserInfo() {
        val user = mUserManager.user()
        // With no cached user, the views keep their layout defaults.
        if (user != null) {
            mNickName.text = user.nickName
            mEmailTv.text = user.email
            ImageUtil.loadRoundImage(this, mAvatarIv, user.headImgUrl)
        }
    }

    /**
     * Stores the type first, because the hint, the preset text and the later confirm click all
     * read mModifyNameType.
     */
    private fun showModifyNameDialog(typeNickname: Int) {
        mModifyNameType = typeNickname
        if (mModifyNickNameDialog == null) {
            val builder = AlertDialog.Builder(this)
            val view = View.inflate(this, R.layout.popup_save_voice, null)
            val nameEt = view.findViewById<EditText>(R.id.name_et)
            val leftTitleView: TextView = view.findViewById(R.id.left_item_tv)
            val rightTitleView: TextView = view.findViewById(R.id.right_item_tv)
            nameEt.hint = getInputHint(mModifyNameType)
            setModifyNameDefaultText(nameEt)
            leftTitleView.setText(R.string.cancel)
            rightTitleView.setText(R.string.confirm)
            // The listeners read the field rather than typeNickname. Because the dialog is reused,
            // a confirm click always acts on the type from the most recent call.
            leftTitleView.setOnClickListener { mModifyNickNameDialog?.dismiss() }
            rightTitleView.setOnClickListener {
                val name: String? = nameEt.text.toString()
                // The dialog is dismissed before validation. When checkStringEmpty returns true,
                // the dialog closes and no request is sent.
                mModifyNickNameDialog?.dismiss()
                var nickName: String? = null
                var wechatName: String? = null
                var facebookName: String? = null
                when (mModifyNameType) {
                    TYPE_NICKNAME -> {
                        nickName = name
                        if (JudgeUtils.checkStringEmpty(nickName, getString(R.string.nick_name_can_not_empty))) return@setOnClickListener
                    }
                    TYPE_WECHAT_NAME -> {
                        wechatName = name
                        if (JudgeUtils.checkStringEmpty(wechatName, getString(R.string.wechat_name_can_not_empty))) return@setOnClickListener
                    }
                    TYPE_FACEBOOK_NAME -> {
                        facebookName = name
                        if (JudgeUtils.checkStringEmpty(facebookName, getString(R.string.facebook_name_can_not_empty))) return@setOnClickListener
                    }
                    // Any other type falls back to the nickname
                    else -> nickName = name
                }
                // Only the edited field is non-null and the avatar URL is null. For example,
                // confirming "Ann" as a nickname calls updateUserInfo("Ann", null, null, null).
                updateUserInfo(nickName, null, wechatName, facebookName)
            }
            builder.setView(view)
            mModifyNickNameDialog = builder.show()
        } else {
            // The dialog already holds the inflated layout, so the field is found through it
            // instead of being inflated again.
            val nameView: EditText = mModifyNickNameDialog!!.findViewById(R.id.name_et)
            val hint: String = getInputHint(mModifyNameType)
            setModifyNameDefaultText(nameView)
            nameView.hint = hint
            mModifyNickNameDialog!!.show()
        }
    }

    /**
     * Shared by name edits and avatar uploads. On success the cached user is replaced with
     * t.userInfoDto and the screen is redrawn. A null response leaves both unchanged.
     */
    private fun updateUserInfo(nickName: String?, headUrl: String?, wechatName: String?, facebookName: String?) {
        mApiService.improvePersonInfo(nickName, headUrl, wechatName, facebookName)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
            override fun onSuccess(t: UserResponse?, msg: String?) {
                if (t != null) {
                    mUserManager.update(t.userInfoDto!!)
                    initUserInfo()
                }
            }
        })
    }

    private fun uploadImage(file: File) {
        // The file is sent as the multipart part "imgFile" with an image/png media type.
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        val body = MultipartBody.Part.createFormData("imgFile", file.name, requestFile)
        mApiService.uploadDeviceAvatar(body).compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UploadImageResponse>(this) {
            override fun onSuccess(t: UploadImageResponse?, msg: String?) {
                if (t != null) {
                    // This is the second request in the avatar chain. Only the uploaded URL is
                    // saved, and the name fields stay null.
                    updateUserInfo(null, t.url, null, null)
                }
            }
        })
    }

    @OnClick(R.id.change_password_ll)
    fun onModifyPasswordClicked() {
        ModifyPasswordActivity.startActivity(this)
    }

    @OnClick(R.id.email_bind_ll)
    fun onEmailBindClicked() {
        val user = mUserManager.user()
        // A null or empty email opens the flow to bind a new email. Otherwise the user must first
        // verify the current one.
        val email = user!!.email
        if (email == null || email.isEmpty()) {
            BindNewEmailActivity.startActivity(this)
        } else {
            VerifyOldEmailActivity.startActivity(this)
        }
    }

    @OnClick(R.id.bind_account_rl)
    fun onBindAccount() {
        BindAccountActivity.startActivity(this)
    }

    /**
     * An unrecognised type yields an empty hint.
     */
    private fun getInputHint(type: Int): String {
        if (type == TYPE_NICKNAME) {
            return getString(R.string.input_nickname)
        } else if (type == TYPE_WECHAT_NAME) {
            return getString(R.string.input_wechat_name)
        } else if (type == TYPE_FACEBOOK_NAME) {
            return getString(R.string.input_facebook_name)
        }
        return ""
    }

    /**
     * Reads mModifyNameType, so callers must set it first. The cursor is then moved to the end of
     * the preset text.
     */
    private fun setModifyNameDefaultText(nameEt: EditText) {
        val user = mUserManager.user()
        if (mModifyNameType == TYPE_NICKNAME) {
            nameEt.setText(user!!.nickName)
        } else if (mModifyNameType == TYPE_WECHAT_NAME) {
            nameEt.setText(user!!.wechatName)
        } else if (mModifyNameType == TYPE_FACEBOOK_NAME) {
            nameEt.setText(user!!.faceBookName)
        }
        nameEt.setSelection(nameEt.text.length)
    }

    @OnClick(R.id.avatar_rl)
    fun onHeadImgClicked() {
        val builder = AlertDialog.Builder(this)
        // Index 0 opens the gallery and index 1 opens the camera, so the entries of
        // R.array.avatar_selector must follow that order. Any other index does nothing.
        builder.setItems(resources.getStringArray(R.array.avatar_selector)) { di, which ->
            if (which == 0) {
                handlePictureSelector(PictureSelector.create(this).openGallery(PictureMimeType.ofImage()))
            } else if (which == 1) {
                handlePictureSelector(PictureSelector.create(this).openCamera(PictureMimeType.ofImage()))
            }
        }
        builder.show()
    }

    private fun handlePictureSelector(model: PictureSelectionModel) {
        // Allows one image with preview and compression, and requests the result under
        // CHOOSE_REQUEST, which onActivityResult checks.
        model.imageEngine(PictureImageEngine).selectionMode(PictureConfig.SINGLE).previewImage(true).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Single selection mode means only the first entry is used. When compression was
            // applied, the compressed copy is uploaded instead of the original.
            val localMedia = PictureSelector.obtainMultipleResult(data)[0]
            val path = if (localMedia.isCompressed) {
                localMedia.compressPath
            } else localMedia.path
            uploadImage(File(path))
        }
    }

    @OnClick(R.id.personinfo_nickname_ll)
    fun onNickNameClicked() {
        showModifyNameDialog(TYPE_NICKNAME)
    }

    @OnClick(R.id.delete_account_tv)
    fun onDeleteAccountClicked() {
        mApiService.deleteAccount()
                .compose(RxUtils.schedulers(this)).subscribe(object : HttpCallback<BaseResponse>(this) {
            override fun onSuccess(t: BaseResponse?, msg: String?) {
                // Local logout and device disconnection happen before navigation. The flags then
                // clear the task so that Back cannot return to this signed-out screen.
                mUserManager.logout()
                mDeviceController.disconnectAllDevice()
                val intent = Intent(this@UserDetailActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ActivityUtils.startActivity(this@UserDetailActivity, intent)
            }
        })
    }
}
