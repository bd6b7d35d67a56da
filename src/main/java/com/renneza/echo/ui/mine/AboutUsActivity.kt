/*
 * Shows the about_us layout under a centered title and has no other behavior.
 */
package com.renneza.echo.ui.mine

import android.os.Bundle

import com.renneza.echo.R
import com.renneza.echo.ui.base.BaseActivity

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.about_us)
    }

}
