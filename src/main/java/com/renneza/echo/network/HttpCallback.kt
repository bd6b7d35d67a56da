package com.renneza.echo.network

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.renneza.echo.App
import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.NetworkHelper
import com.renneza.echo.utils.ToastUtil
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

/**
 * The activity is held weakly so a pending request does not keep a closed screen in memory.
 */
abstract class HttpCallback<T : BaseResponse>(activity: Activity) : Observer<T> {
    val TAG = HttpCallback::class.java.canonicalName


    protected var mProgressHUD: KProgressHUD?
    protected var mShowProgress = true

    private var message: String

    private val mActivity: WeakReference<Activity>

    private var hasError = true

    init {
        mActivity = WeakReference<Activity>(activity)
        // The activity must still be alive here; the callback has to be built while it exists.
        message = mActivity.get()!!.getString(R.string.loading)

        mProgressHUD = KProgressHUD.create(mActivity.get())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(1)
            .setDimAmount(0.5f)
        mProgressHUD?.setLabel(message)

    }

    /**
     * Provides the Observer with the means of cancelling (disposing)
     * the connection (channel) with the Observable in both
     * synchronous (from within [.onNext]) and asynchronous manner.
     *
     * @param d the Disposable instance whose [Disposable.dispose] can
     * be called anytime to cancel the connection
     */
    override fun onSubscribe(d: Disposable) {
        // When offline, the request is disposed at once, so onStart, the progress dialog and
        // onFinish never run.
        if (!NetworkHelper.isOnline(mActivity.get())) { // 无网络
            d.dispose()

            return
        }


        onStart()
        if (mShowProgress) {
            mProgressHUD?.show()
        }
    }

    /**
     * Provides the Observer with a new item to observe.
     *
     *
     * The [Observable] may call this method 0 or more times.
     *
     *
     * The `Observable` will not call this method again after it calls either [.onComplete] or
     * [.onError].
     *
     * @param t the item emitted by the Observable
     */
    override fun onNext(t: T) {
        LogUtil.d(TAG, t.toString())
        // hasError becomes false only on code "0"; for "66" and other codes it stays true when
        // passed to onFinish.
        if (t.reCode == Api.CODE_SUCCESS) {
            hasError = false
            onSuccess(t, t.reMsg)
        }else if (t.reCode==Api.TOKEN_INVALID){
            (mActivity.get()?.application as App).mUserManager.logout()
            val intent = Intent(mActivity.get(), LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityUtils.startActivity(mActivity.get()!!, intent)
        }else{
            // Any other code shows the server message, then lets subclasses react through
            // onFailure.
            ToastUtil.show(t.reMsg)
            onFailure()
        }
    }

    /**
     * Notifies the Observer that the [Observable] has experienced an error condition.
     *
     *
     * If the [Observable] calls this method, it will not thereafter call [.onNext] or
     * [.onComplete].
     *
     * @param e the exception encountered by the Observable
     */
    override fun onError(e: Throwable) {
        // Each exception type maps to its own status for the toast; onFinish runs afterwards in
        // every case.
        var errorStatus = ErrorStatus.OTHER_EXCEPTION
        Log.e(TAG, "onError: $e")
        if (e is SocketTimeoutException) { // 连接超时
            errorStatus = ErrorStatus.HTTP_TIMEOUT
            onError(e, errorStatus)
        } else if (e is ConnectException || e is UnknownHostException) { // 无网络连接 or 不能解析主机
            errorStatus = ErrorStatus.HTTP_UNCONNECTED
            onError(e, errorStatus)
        } else if (e is HttpException) { // Http异常(404, 500...)
            // Keeps the HTTP status code, for example 404, with the status.
            errorStatus = ErrorStatus.HTTP_EXCEPTION.setErrorCode(e.code())
            onError(e, errorStatus)
        } else if (e is JSONException) { // 数据格式错误
            errorStatus = ErrorStatus.DATA_EXCEPTION
            onError(e, errorStatus)
        } else {
            onError(e, ErrorStatus.OTHER_EXCEPTION)
        }
        onFinish(hasError)
    }

    private fun onError(e: Throwable, errorStatus: ErrorStatus) {
        e.printStackTrace()
        // The toast is posted to the UI thread whatever thread delivered the error.
        mActivity.get()!!.runOnUiThread { ToastUtil.show(errorStatus.getErrorMessage(), Toast.LENGTH_SHORT) }
    }

    /**
     * Notifies the Observer that the [Observable] has finished sending push-based notifications.
     *
     *
     * The [Observable] will not call this method if it calls [.onError].
     */
    override fun onComplete() {
        onFinish(hasError)
    }

    open fun onStart() {

    }

    abstract fun onSuccess(t: T?, msg: String?)

    /**
     * Overrides should call super, otherwise the progress dialog stays on screen.
     */
    open fun onFinish(hasError: Boolean) {
        mProgressHUD?.dismiss()
    }

    /**
     * 设置是否显示进度条
     * @param showProgress Boolean
     */
    protected fun setShowProgress(showProgress: Boolean) {
        // This only has an effect if called before subscribing, because the dialog is shown in
        // onSubscribe.
        mShowProgress = showProgress
    }

    open fun onFailure() {

    }
}
