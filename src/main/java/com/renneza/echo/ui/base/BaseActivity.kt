/*
 * Sets up the shared base for the app's activities, which get a user manager, a device table
 * manager and the API service injected by Dagger. onCreate runs in a fixed order: optional
 * full-screen window flags, the layout from getLayoutId(), ButterKnife binding, RxPermissions, the
 * status bar height and the top bar fix, and only then the subclass's initView. The remaining
 * helpers look up the top bar's title, left and right TextViews by id on every call and change
 * their text, color, drawable or visibility. A click on the left menu goes back, and a login check
 * redirects to LoginActivity.
 */
package com.renneza.echo.ui.base

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renneza.echo.R
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.manager.DevicesTableManager
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.KeyboardUtils
import com.renneza.echo.utils.MeasureUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

/**
 * The activity itself is the click listener for the top bar menus, so a subclass that overrides
 * onClick keeps the left-menu back behaviour only by calling super.
 */
abstract class BaseActivity : DaggerAppCompatActivity(), View.OnClickListener {

    /**
     * Stays 0 until onCreate measures it; fixedTopBar adds it to the bar's padding and height in
     * pixels.
     */
    var statusHeight = 0

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mDevicesTableManager: DevicesTableManager

    @Inject
    lateinit var mApiService: ApiService

    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private lateinit var mUnbinder: Unbinder

    var mRxPermissions: RxPermissions? = null

    /**
     * Subclasses return true to drop the title bar and go full screen; onCreate reads it once,
     * before anything else.
     */
    protected open fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this check comes first.
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setContentView(getLayoutId())
        // Binding after setContentView lets ButterKnife find the inflated views.
        mUnbinder = ButterKnife.bind(this)
        mRxPermissions = RxPermissions(this)
        // Measured before fixedTopBar, which depends on it.
        statusHeight = MeasureUtils.getStatusBarHeight(this)
        if (isFixedTopbar()) {
            fixedTopBar()
        }
        // Called last, so subclass setup already sees injected fields, bound views and the fixed
        // top bar.
        initView(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        mUnbinder.unbind()
    }


    /**
     * 是否使用通用标题栏
     *
     * @return 是否使用默认标题，true：表示使用，false表示不使用
     */
    protected open fun isFixedTopbar(): Boolean {
        return true
    }

/** Activity的布局ID，如R.layout.activity_main */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 控件初始化
     *
     * @param savedInstanceState Bundle
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * On API 21 and up, pads the bar's top by statusHeight and sets its height to minimumHeight
     * plus statusHeight. For example, minimumHeight 144 and statusHeight 72 give height 216 with
     * the content pushed down 72. Without a topbar view, every step does nothing.
     */
    fun fixedTopBar() {
        val topBar = findViewById<View>(R.id.topbar)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val params = topBar?.layoutParams
            if (topBar != null && params != null) {
                topBar.setPadding(0, statusHeight, 0, 0)
                params.height = topBar.minimumHeight + statusHeight
            }
            // Assigning the params again makes the view lay out with the new height.
            topBar?.layoutParams = params
        }

        val tvLeftMenu = topBar?.findViewById<TextView>(R.id.tv_topbar_left_menu)
        tvLeftMenu?.setOnClickListener(this)
        val tvRightMenu = topBar?.findViewById<TextView>(R.id.tv_topbar_right_menu)
        // Right-menu clicks also reach onClick, which ignores them unless a subclass handles that
        // id.
        tvRightMenu?.setOnClickListener(this)
    }

    /**
     * 设置标题
     *
     * @param title Int
     * @return TextView
     */
    protected fun setCenterTitle(title: Int): TextView? {//用protected限定
        // Like the other setters, this looks the view up on each call with a safe cast, so a
        // layout without it returns null and changes nothing.
        val mCenterTitle = findViewById<View>(R.id.tv_topbar_title) as? TextView
        mCenterTitle?.setText(title)
        return mCenterTitle
    }
    /**
     * 设置标题
     *
     * @param title String
     * @return TextView
     */
    protected fun setCenterTitle(title: String): TextView? {//用protected限定
        val mCenterTitle = findViewById<View>(R.id.tv_topbar_title) as? TextView
        mCenterTitle?.text = title
        return mCenterTitle
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText Int
     * @return TextView
     */
    protected fun setRightText(rightMenuText: Int): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.setText(rightMenuText)
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText String
     * @return TextView
     */
    protected fun setRightText(rightMenuText: String): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.text = rightMenuText
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText String
     * @param color         Int
     * @return TextView
     */
    protected fun setRightText(rightMenuText: String, color: Int): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.text = rightMenuText
        // color is a color resource id that ContextCompat resolves, not a raw color value.
        mRightText?.setTextColor(ContextCompat.getColor(this, color))
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText Int
     * @param drawable      Drawable
     * @return TextView
     */
    protected fun setRightText(rightMenuText: Int, drawable: Drawable): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.setText(rightMenuText)
        mRightText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText String
     * @param drawable      Drawable
     * @return TextView
     */
    protected fun setRightText(rightMenuText: String, drawable: Drawable): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.text = rightMenuText
        mRightText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText Int
     * @param color         Int
     * @return TextView
     */
    protected fun setRightText(rightMenuText: Int, color: Int): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.setText(rightMenuText)
        mRightText?.setTextColor(ContextCompat.getColor(this, color))
        return mRightText
    }

    /**
     * 设置顶部导航栏右边按钮
     *
     * @param rightMenuText Int
     * @param textColor     Int
     * @param drawable      Drawable
     * @return TextView
     */
    protected fun setRightText(rightMenuText: Int, textColor: Int, drawable: Drawable): TextView? {
        val mRightText = findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        mRightText?.setText(rightMenuText)
        mRightText?.setTextColor(ContextCompat.getColor(this, textColor))
        mRightText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return mRightText
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText Int
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: Int): TextView? {
        val mLeftText = findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        mLeftText?.setText(leftMenuText)
        return mLeftText
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText Int
     * @param drawable     Drawable
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: Int, drawable: Drawable): TextView? {
        // Resolves the string resource and reuses the String overload, which puts the drawable to
        // the left of the text.
        return setLeftText(getString(leftMenuText), drawable)
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText Int
     * @param textColor    Int
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: Int, textColor: Int): TextView ? {
        val mLeftText = findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        mLeftText?.setText(leftMenuText)
        mLeftText?.setTextColor(ContextCompat.getColor(this, textColor))
        return mLeftText
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText Int
     * @param textColor    Int
     * @param drawable     Drawable
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: Int, textColor: Int, drawable: Drawable): TextView? {
        val mLeftText = findViewById<TextView>(R.id.tv_topbar_left_menu)
        mLeftText?.setText(leftMenuText)
        mLeftText?.setTextColor(ContextCompat.getColor(this, textColor))
        mLeftText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return mLeftText
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText String
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: String): TextView? {
        val mLeftText = findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        mLeftText?.text = leftMenuText
        return mLeftText
    }

    /**
     * 设置顶部导航栏左边按钮
     *
     * @param leftMenuText String
     * @param drawable     Drawable
     * @return TextView
     */
    protected fun setLeftText(leftMenuText: String, drawable: Drawable): TextView? {
        val mLeftText = findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        mLeftText?.text = leftMenuText
        mLeftText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return mLeftText
    }

    /**
     * 顶部导航栏左边按钮是否可见
     *
     * @param visiable Boolean
     */
    protected fun setLeftMenuVisiable(visiable: Boolean) {
        val topBar = findViewById<View>(R.id.topbar)
        val tvLeftMenu = topBar?.findViewById<TextView>(R.id.tv_topbar_left_menu)
        // GONE rather than INVISIBLE, so the hidden menu gives up its space.
        tvLeftMenu?.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    /**
     * 顶部导航栏中间部分是否可见
     *
     * @param visiable Boolean
     */
    protected fun setCenterTitleVisiable(visiable: Boolean) {
        val topBar = findViewById<View>(R.id.topbar)
        // Unlike the setters, this casts without as?, so it throws if the layout lacks the top bar
        // or its title view.
        val tvTitle = topBar?.findViewById<View>(R.id.tv_topbar_title) as TextView
        tvTitle.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    /**
     * 顶部导航栏右边按钮是否可见
     *
     * @param visiable Boolean
     */
    protected fun setRightMenuVisiable(visiable: Boolean) {
        val topBar = findViewById<View>(R.id.topbar)
        val tvRightMenu = topBar?.findViewById<View>(R.id.tv_topbar_right_menu) as TextView
        tvRightMenu.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    /**
     * 隐藏顶部导航栏下面的分隔线
     *
     * @param view View
     */
    protected fun hideTopbarDivider(view: View) {
        // Searches under the given view instead of the activity's content;
        // setBackgroundResource(0) removes the bar's whole background.
        val topBar = view.findViewById<View>(R.id.topbar)
        topBar?.setBackgroundResource(0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_topbar_left_menu -> {//顶部导航栏左边按钮
                // Goes back first, then hides the keyboard through the Activity overload.
                onBackPressed()
                hideKeyboard(this@BaseActivity)
            }
        }
    }


    /**
     * 检查是否登录，如果未登录则跳转到登录界面
     *
     * @return 未登录时返回true
     */
    protected fun checkIfNotLoginAndGoLogin(): Boolean {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task forward and closes
        // the activities above it. Callers use the true result to abandon their own action.
        if (!mUserManager.isLogin()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivity(this, intent)
            return true
        }
        return false
    }

    /**
     * Both overloads only delegate to KeyboardUtils.
     */
    protected fun hideKeyboard(view: EditText) {
        KeyboardUtils.hideSoftKeyboard(view)
    }

    protected fun hideKeyboard(activity: Activity) {
        KeyboardUtils.hideSoftKeyboard(activity)
    }
}
