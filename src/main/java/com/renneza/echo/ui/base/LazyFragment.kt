/*
 * Defers a one-time load until the fragment has a view and its user-visible hint is true. Both
 * conditions are checked when the view is created and again when the hint turns true. The first
 * check that passes sets mIsInited, so later checks do nothing.
 */
package com.renneza.echo.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LazyFragment : BaseFragment() {

    private var mIsPrepared: Boolean = false
    private var mIsInited: Boolean = false

    private var mRootView: View? = null

    abstract fun getFramgentLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(getFramgentLayoutId(), container, false)
        mIsPrepared = true
        lazyLoad()

        return mRootView
    }

    fun lazyLoad() {
        // Whichever of the two events comes second triggers the load.
        if (userVisibleHint && mIsPrepared && !mIsInited) {
            loadData()
        }
    }

    private fun loadData() {
        mIsInited = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoad()
        }
    }
}
