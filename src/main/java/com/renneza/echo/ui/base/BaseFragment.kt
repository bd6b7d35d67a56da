/*
 * Base for the app's fragments: it inflates a layout chosen by the subclass. In onViewCreated it
 * measures the status bar, binds views with ButterKnife, pushes an optional top bar below the
 * status bar, wires the bar's left and right menus, and then hands off to the subclass's initView.
 * Dependencies come from Dagger, and the permission helper is borrowed from a BaseActivity host on
 * attach. The protected helpers find the top bar's title and menu TextViews by id and set their
 * text, colour, icon or visibility, returning the view found or null. onDestroyView undoes the
 * binding and the event bus registration.
 */
package com.renneza.echo.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renneza.echo.R
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.manager.DevicesTableManager
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.KeyboardUtils
import com.renneza.echo.utils.MeasureUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlin.TypeCastException

abstract class BaseFragment : DaggerFragment(), View.OnClickListener {
    /**
     * Takes the name of the runtime subclass, so each subclass's logs carry its own name.
     */
    protected val TAG = javaClass.canonicalName

    protected var mUnbinder: Unbinder? = null

    /**
     * Shared from the host activity in onAttach rather than created here; it stays null when the
     * host is not a BaseActivity.
     */
    protected var mRxPermissions: RxPermissions? = null

    private var baseActivity: BaseActivity? = null

    @Inject lateinit var mApiService: ApiService

    @Inject lateinit var mDeviceController: DeviceController

    @Inject lateinit var mUserManager: UserManager

    @Inject lateinit var mDevicesTableManager: DevicesTableManager

    /**
     * Status bar height in pixels, set in onViewCreated before fixedTopBar reads it; it is 0 until
     * then.
     */
    var statusHeight: Int = 0

    /**
     * Layout resource that onCreateView inflates.
     */
    abstract fun getFragmentLayoutId(): Int

    /**
     * Last step of onViewCreated, called after ButterKnife binding and top bar setup, so bound
     * fields and the adjusted bar are ready here.
     */
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a BaseActivity host supplies the shared RxPermissions; with any other host both it
        // and baseActivity stay null.
        if (context is BaseActivity) {
            baseActivity = context
            mRxPermissions = baseActivity!!.mRxPermissions
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so a detached fragment does not keep it alive.
        baseActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached; the height is measured first because
        // fixedTopBar uses it.
        statusHeight = MeasureUtils.getStatusBarHeight(activity!!)
        mUnbinder = ButterKnife.bind(this, view)
        fixedTopBar(view)
        initView(view, savedInstanceState)
    }

    //頂部欄下移狀態欄的高度
    fun fixedTopBar(view: View) {
        // Every step below is null-safe, so a layout without R.id.topbar is left unchanged.
        val topbar = view.findViewById<View>(R.id.topbar)
        // From API 21 the bar grows by the status bar height and its content is padded down by the
        // same amount; for example, minimumHeight 144 and statusHeight 72 give a 216 px bar with
        // 72 px top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val params = topbar?.layoutParams
            if (params != null) {
                // setPadding replaces all four paddings, so any left, right or bottom padding from
                // the layout becomes 0.
                topbar.setPadding(0, statusHeight, 0, 0)
                params.height = topbar.minimumHeight + statusHeight
            }
        }
        // Both menus send their clicks to onClick below, where only the left one has a default
        // action.
        var leftMenu: TextView? = topbar?.findViewById(R.id.tv_topbar_left_menu)
        leftMenu?.setOnClickListener(this)

        var rightMenu: TextView? = topbar?.findViewById(R.id.tv_topbar_right_menu)
        rightMenu?.setOnClickListener(this)
    }

    protected fun setTitle(view: View, title: Int): TextView? {
        // Searches the whole given view, not only the top bar, and returns null if no view has the
        // id or that view is not a TextView.
        var centerTitle = view?.findViewById<View>(R.id.tv_topbar_title) as? TextView
        centerTitle?.setText(title)
        return centerTitle
    }

    protected fun setTitle(view: View, title: String): TextView? {
        var centerTitle = view?.findViewById<View>(R.id.tv_topbar_title) as? TextView
        centerTitle?.setText(title)
        return centerTitle
    }

    /**
     * Int variants take a string resource id; the found view is returned so callers can style it
     * further.
     */
    protected fun setRightText(view: View, rightMenuText: Int): TextView? {
        val rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        rightMenu?.setText(rightMenuText)
        return rightMenu
    }

    protected fun setRightText(view: View, rightMenuText: String): TextView? {
        var rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        rightMenu?.setText(rightMenuText)
        return rightMenu
    }

    /**
     * color is a colour resource id, resolved against the host activity, which must be attached.
     */
    protected fun setRightText(view: View, rightMenuText: String, color: Int): TextView? {
        var rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        if (rightMenu != null) {
            rightMenu?.setText(rightMenuText)
            rightMenu?.setTextColor(ContextCompat.getColor(activity!!, color))
        }

        return rightMenu
    }

    /**
     * The drawable is drawn to the right of the text, at its intrinsic size.
     */
    protected fun setRightText(view: View, rightMenuText: String, drawable: Drawable): TextView? {
        var rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        rightMenu?.setText(rightMenuText)
        rightMenu?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        return rightMenu
    }

    protected fun setRightText(view: View, rightMenuText: Int, color: Int): TextView? {
        var rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        rightMenu?.setText(rightMenuText)
        if (rightMenu != null) {
            rightMenu?.setTextColor(ContextCompat.getColor(activity!!, color))
        }

        return rightMenu
    }

    /**
     * In this variant the drawable goes to the left of the text.
     */
    protected fun setRightText(view: View, rightMenuText: Int, textColor: Int, drawable: Drawable): TextView? {
        var rightMenu = view?.findViewById<View>(R.id.tv_topbar_right_menu) as? TextView
        rightMenu?.setText(rightMenuText)
        if (rightMenu != null) {
            rightMenu?.setTextColor(ContextCompat.getColor(activity!!, textColor))
        }

        rightMenu?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return rightMenu
    }

    protected fun setLeftText(view: View, leftMenuText: Int): TextView? {
        var leftMenu = view?.findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        leftMenu?.setText(leftMenuText)
        return leftMenu
    }

    protected fun setLeftText(view: View, leftMenuText: Int, drawable: Drawable): TextView? {
        // Resolves the string resource, then reuses the String-and-drawable overload.
        return setLeftText(view, getString(leftMenuText), drawable)
    }

    protected fun setLeftText(view: View, leftMenuText: Int, textColor: Int): TextView? {
        var leftMenu = view?.findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        leftMenu?.setText(leftMenuText)
        if (leftMenu != null) {
            leftMenu?.setTextColor(ContextCompat.getColor(activity!!, textColor))
        }

        return leftMenu
    }

    protected fun setLeftText(view: View, leftMenuText: Int, textColor: Int, drawable: Drawable): TextView? {
        var leftMenu = view?.findViewById<TextView>(R.id.tv_topbar_left_menu)
        leftMenu?.setText(leftMenuText)
        if (leftMenu != null) {
            leftMenu?.setTextColor(ContextCompat.getColor(activity!!, textColor))
        }

        leftMenu?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return leftMenu
    }

    protected fun setLeftText(view: View, leftMenuText: String): TextView? {
        var leftMenu = view?.findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        leftMenu?.setText(leftMenuText)
        return leftMenu
    }

    protected fun setLeftText(view: View, leftMenuText: String, drawable: Drawable): TextView? {
        var leftMenu = view?.findViewById<View>(R.id.tv_topbar_left_menu) as? TextView
        leftMenu?.setText(leftMenuText)
        leftMenu?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return leftMenu
    }

    protected fun setLeftMenuVisiable(view: View, visiable: Boolean) {
        // Searches only inside the top bar and does nothing if the bar or menu is missing; GONE
        // also gives up the menu's layout space.
        val topbar = view?.findViewById<View>(R.id.topbar)
        val leftMenu = topbar?.findViewById<TextView>(R.id.tv_topbar_left_menu)
        leftMenu?.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    protected fun setCenterTitleVisiable(view: View, visiable: Boolean) {
        // Unlike setLeftMenuVisiable, a missing top bar or title here throws TypeCastException
        // instead of being ignored.
        val centerTitle = view?.findViewById<View>(R.id.topbar)?.findViewById<TextView>(R.id.tv_topbar_title)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        centerTitle.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    protected fun setRightMenuVisiable(view: View, visiable: Boolean) {
        val rightMenu = view?.findViewById<View>(R.id.topbar)?.findViewById<TextView>(R.id.tv_topbar_right_menu)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        rightMenu.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    protected fun hideTopbarDivider(view: View) {
        val topbar = view?.findViewById<View>(R.id.topbar)
        // A resource id of 0 clears the bar's whole background, including any divider that the
        // background draws.
        topbar?.setBackgroundResource(0)
    }

    override fun onClick(v: View?) {
        // Right menu clicks arrive here too and are ignored unless a subclass overrides onClick.
        when (v?.getId()) {
            R.id.tv_topbar_left_menu -> {
                // The keyboard is hidden after going back, using the same host activity.
                activity!!.onBackPressed()
                hideKeyboard(activity)
            }
            else -> {
            }
        }
    }

    /**
     * 隱藏軟鍵盤
     */
    protected fun hideKeyboard(view: EditText) {
        KeyboardUtils.hideSoftKeyboard(view)
    }

    /**
     * 隱藏軟鍵盤
     */
    protected fun hideKeyboard(activity: Activity?) {
        KeyboardUtils.hideSoftKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mUnbinder != null) {
            // Releases the ButterKnife-bound views so fields no longer point into the destroyed
            // view.
            mUnbinder!!.unbind()
        }
        // Runs for every fragment each time its view is destroyed, whether or not the subclass
        // registered with the event bus.
        EventBusUtils.unregister(this)
    }
}
