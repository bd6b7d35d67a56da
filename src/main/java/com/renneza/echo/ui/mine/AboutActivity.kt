/*
 * Shows the About screen, whose two entries open either AboutUsActivity or WebActivity on a help
 * center page. BaseActivity takes the layout from getLayoutId and sets the title in initView.
 */
package com.renneza.echo.ui.mine

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils

import java.util.Locale

class AboutActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.mine_about)
    }

    @OnClick(R.id.about_us_tv, R.id.help_central_tv)
    fun onClicked(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.about_us_tv -> ActivityUtils.startActivity(this, AboutUsActivity::class.java)
            R.id.help_central_tv -> {
                // Only the language code of the default locale, such as "en", is put into the
                // help_center_url string, so the help page follows the system language.
                val language = Locale.getDefault().language
                val bundle = Bundle()
                val url = getString(R.string.help_center_url, language)
                bundle.putString(AppExtra.EXTRA_WEB_URL, url)
                bundle.putString(AppExtra.EXTRA_WEB_TITLE, getString(R.string.help_center))
                ActivityUtils.startActivity(this, WebActivity::class.java, bundle)
            }
        }
    }
}
