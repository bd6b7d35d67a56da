/*
 * Lets a signed-in user change their password by entering the old and new one, with an eye icon
 * beside each field that switches it between masked and plain text. Focus listeners decide which
 * icon is visible, and clicks flip the show flags and swap the field's transformation method. The
 * confirm button checks both inputs before calling the modify-password API. The button is disabled
 * while the request runs, and on success the user is sent to the user detail page.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil

/**
 * 修改密码页
 */
class ModifyPasswordActivity : BaseActivity() {

    @BindView(R.id.modify_pwd_old_password_layout)
    lateinit var mOldPasswordLayout: ConstraintLayout
    @BindView(R.id.modify_pwd_old_password_et)
    lateinit var mOldPasswordEt: EditText
    @BindView(R.id.show_old_password_iv)
    lateinit var mOldPasswordShowIv: ImageView

    @BindView(R.id.modify_pwd_new_password_layout)
    lateinit var mNewPasswordLayout: ConstraintLayout
    @BindView(R.id.modify_pwd_new_password_et)
    lateinit var mNewPasswordEt: EditText
    @BindView(R.id.show_new_password_iv)
    lateinit var mNewPasswordShowIv: ImageView

    @BindView(R.id.modify_pwd_confirm_tv)
    lateinit var mPasswordConfirmTv: TextView

    /**
     * Whether each field shows its text in plain form. Both start false, so the fields begin
     * masked, and the focus listeners copy these flags into the icons' selected state.
     */
    private var mShowOldPassword = false
    private var mShowNewPassword = false

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.modify_password)
        // Only the focused field shows its eye icon: gaining focus here shows the old icon and
        // hides the new one, and losing it does the reverse. When focus moves from old to new,
        // both listeners run and agree, so only the new icon stays visible.
        mOldPasswordEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            mOldPasswordLayout.isSelected = hasFocus
            mOldPasswordShowIv.isSelected = mShowOldPassword
            mOldPasswordShowIv.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            mNewPasswordShowIv.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
        }

        mNewPasswordEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            mNewPasswordLayout.isSelected = hasFocus
            mNewPasswordShowIv.isSelected = mShowNewPassword
            mNewPasswordShowIv.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            mOldPasswordShowIv.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
        }
    }

    @OnClick(R.id.show_old_password_iv, R.id.show_new_password_iv, R.id.modify_pwd_confirm_tv)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.show_old_password_iv -> {
                //显示或者隐藏密码
                mShowOldPassword = !mShowOldPassword
                mOldPasswordShowIv.isSelected = mShowOldPassword
                setShowEditTextWithPasswordStyle(mOldPasswordEt, mShowOldPassword)
            }
            R.id.show_new_password_iv -> {
                mShowNewPassword = !mShowNewPassword
                mNewPasswordShowIv.isSelected = mShowNewPassword
                setShowEditTextWithPasswordStyle(mNewPasswordEt, mShowNewPassword)
            }
            R.id.modify_pwd_confirm_tv -> {
                // Clearing focus fires both listeners with hasFocus false, and each one makes the
                // other field's icon visible, so both icons show while the request is sent.
                mOldPasswordEt.clearFocus()
                mNewPasswordEt.clearFocus()
                requestModifyPassword() //修改密码
            }
        }
    }

    /**
     * 根据[isShowPassword]设置[EditText]的文本框样式
     */
    private fun setShowEditTextWithPasswordStyle(editText: EditText, isShowPassword: Boolean) {
        // HideReturnsTransformationMethod shows the typed characters as they are, while
        // PasswordTransformationMethod masks them. Both are shared framework instances got through
        // getInstance.
        val transformationMethod: TransformationMethod = if (isShowPassword) {
            //显示输入的内容
            HideReturnsTransformationMethod.getInstance()
        } else {
            //隐藏输入的内容
            PasswordTransformationMethod.getInstance()
        }
        editText.transformationMethod = transformationMethod
    }

    /**
     * 修改密码
     */
    private fun requestModifyPassword() {
        // A true result from the login check ends the request here, before any field is read.
        if (checkIfNotLoginAndGoLogin()) {
            return
        }
        val oldPassword = mOldPasswordEt.text.toString()
        val newPassword = mNewPasswordEt.text.toString()

        // When a check returns true the request stops. Emptiness is tested first, so an empty
        // field reports its empty message rather than the length message.
        if (JudgeUtils.checkStringEmpty(oldPassword, R.string.old_password_can_not_empty)) {
            return
        }
        if (JudgeUtils.checkStringEmpty(newPassword, R.string.new_password_can_not_empty)) {
            return
        }

        val oldPwdMsg = getString(R.string.old_password_length_between_6_20)
        // Both passwords are checked against the bounds 6 and 20, old first. If both are out of
        // range, only the old password's message is reported.
        if (JudgeUtils.checkStringBetweenLength(oldPassword, 6, 20, oldPwdMsg)) {
            return
        }
        val newPwdMsg = getString(R.string.new_password_length_between_6_20)
        if (JudgeUtils.checkStringBetweenLength(newPassword, 6, 20, newPwdMsg)) {

            return
        }

        mApiService.modifyPassword(oldPassword, newPassword).compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onStart() {
                        super.onStart()
                        // The confirm button stays disabled from the start of the request until
                        // onFinish enables it again, so it cannot start a second request while one
                        // is pending.
                        mPasswordConfirmTv.isEnabled = false
                    }

                    override fun onSuccess(t: BaseResponse?, msg: String?) {
                        ToastUtil.show(getString(R.string.modify_password_successfully))
                        //跳转到[个人信息]并结束当前页
                        val intent = Intent(this@ModifyPasswordActivity, UserDetailActivity::class.java)
                        // With CLEAR_TOP, if a user detail page is already in the task, every
                        // activity above it, this page included, is finished and that page comes
                        // forward. This page does not call finish itself.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP  //将以上Activity清掉
                        ActivityUtils.startActivity(this@ModifyPasswordActivity, intent)
                    }

                    override fun onFinish(hasError: Boolean) {
                        super.onFinish(hasError)
                        mPasswordConfirmTv.isEnabled = true
                    }
                })
    }

    companion object {

        fun startActivity(activity: Activity) {
            ActivityUtils.startActivity(activity, ModifyPasswordActivity::class.java)
        }
    }
}
