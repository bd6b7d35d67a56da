/*
 * Home screen that swaps four tab fragments inside one container, using each fragment class's
 * canonical name as its tag. Each radio button click, whether direct or through performClick in
 * the showX methods, reaches showHideFragment. That method shows the matching fragment and hides
 * the rest in one transaction, and adds the fragment the first time it is asked for. The tab bar
 * is hidden while the tag list is showing. initView opens on the tag list and starts MediaService,
 * and the back button sends the task to the background instead of finishing.
 */
package com.renneza.echo.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.renneza.echo.R
import com.renneza.echo.service.MediaService
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.home.fragment.EquipmentFragment
import com.renneza.echo.ui.home.fragment.MediaFragment
import com.renneza.echo.ui.home.fragment.SettingFragment
import com.renneza.echo.ui.home.fragment.TagListFragment

open class MainActivity : BaseActivity() {

    private lateinit var tagListRb: RadioButton
    private lateinit var equipmentRb: RadioButton
    private lateinit var mediaRb: RadioButton
    private lateinit var settingRb: RadioButton

    /**
     * Fragment 切换
     */
    private lateinit var tabLayout: RadioGroup

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        tabLayout = findViewById(R.id.tablayout)

        tagListRb = findViewById(R.id.tab_list_rb)
        equipmentRb = findViewById(R.id.tab_equipment_rb)
        mediaRb = findViewById(R.id.tab_media_rb)
        settingRb = findViewById(R.id.tab_setting_rb)

        tagListRb.setOnClickListener(this)
        equipmentRb.setOnClickListener(this)
        mediaRb.setOnClickListener(this)
        settingRb.setOnClickListener(this)

        // Starts on the tag list; after recreation the restored fragment with this tag is shown
        // instead of being added a second time.
        showHideFragment(TagListFragment::class.java.canonicalName!!)

        startService(Intent(this, MediaService::class.java))
    }

    /**
     * 显示和隐藏fragment
     *
     * @param tag fragment的tag标签
     */
    private fun showHideFragment(tag: String) {
        // While the tag list is shown the tab bar is gone, so leaving it takes one of the showX
        // methods rather than a tab click.
        tabLayout.visibility = if (tag == TagListFragment::class.java.canonicalName) View.GONE else View.VISIBLE
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        val ft = fragmentManager.beginTransaction()
        var isShowFragment = false
        if (!fragments.isEmpty()) {
            for (f in fragments) {
                if (tag == f.tag) {
                    isShowFragment = true
                    ft.show(f)
                } else {
                    ft.hide(f)
                }
            }
        }
        // Example: the first tap on the equipment tab, with only the tag list added, hides the tag
        // list and finds no match. The same transaction then goes to the overload, so the hide and
        // the add commit together.
        if (isShowFragment) {
            ft.commit()
        } else {
            showHideFragment(tag, ft)
        }
    }

    /**
     * 显示和隐藏fragment
     *
     * @param tag         fragment的tag标签
     * @param transaction fragment事务
     */
    private fun showHideFragment(tag: String, transaction: FragmentTransaction) {
        var f: Fragment? = null
        if (tag == TagListFragment::class.java.canonicalName) {
            f = TagListFragment()
        } else if (tag == EquipmentFragment::class.java.canonicalName) {
            f = EquipmentFragment()
        } else if (tag == MediaFragment::class.java.canonicalName) {
            f = MediaFragment()
        } else if (tag == SettingFragment::class.java.canonicalName) {
            f = SettingFragment()
        }
        // An unknown tag returns without committing, so the hides queued by the caller never take
        // effect.
        if (f == null) {
            return
        }
        transaction.add(R.id.content, f, tag)
        transaction.commit()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tab_list_rb ->
                showHideFragment(TagListFragment::class.java.canonicalName!!)
            R.id.tab_equipment_rb ->
                showHideFragment(EquipmentFragment::class.java.canonicalName!!)
            R.id.tab_media_rb ->
                showHideFragment(MediaFragment::class.java.canonicalName!!)
            R.id.tab_setting_rb ->
                showHideFragment(SettingFragment::class.java.canonicalName!!)
        }
    }

    fun showTagList() {
        // performClick checks the radio button and runs onClick, which keeps the checked tab and
        // the shown fragment in step.
        tagListRb.performClick()
    }

    fun showEquipment() {
        equipmentRb.performClick()
    }

    fun showMedia() {
        mediaRb.performClick()
    }

    fun showSetting() {
        settingRb.performClick()
    }

    override fun onBackPressed() {
        // Keeps the activity and its fragments alive in the background; with false the task moves
        // only when this activity is the task root.
        moveTaskToBack(false)
    }
}
