/*
 * Shows the media tab, titled from the home tab names, and opens a capture screen from each of
 * three entries. Photo and video both open CameraActivity and differ only in the media-type extra,
 * CAMERA or RECORD. The voice entry opens RecordVoiceActivity with no extra.
 */
package com.renneza.echo.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.ui.base.BaseFragment
import com.renneza.echo.ui.media.camera.CameraActivity
import com.renneza.echo.ui.media.record.RecordVoiceActivity
import com.renneza.echo.utils.ActivityUtils

/**
 * 多媒体界面：拍照、录像、录音入口
 */
class MediaFragment : BaseFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_media

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Index 2 is the third entry of R.array.tab_home; an array shorter than three throws
        // ArrayIndexOutOfBoundsException here.
        setTitle(view, resources.getStringArray(R.array.tab_home)[2])
    }

    @OnClick(R.id.camera_rlt, R.id.video_rlt, R.id.voice_rlt)
    fun onEvent(v: View) {
        when (v.id) {
            R.id.camera_rlt -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val intent = Intent(requireActivity(), CameraActivity::class.java)
                intent.putExtra(AppExtra.EXTRA_MEDIA_TYPE, TypeContract.MediaType.CAMERA)
                ActivityUtils.startActivity(requireActivity(), intent)
            }
            R.id.video_rlt -> {
                val intent = Intent(requireActivity(), CameraActivity::class.java)
                intent.putExtra(AppExtra.EXTRA_MEDIA_TYPE, TypeContract.MediaType.RECORD)
                ActivityUtils.startActivity(requireActivity(), intent)
            }
            R.id.voice_rlt -> ActivityUtils.startActivity(requireActivity(), RecordVoiceActivity::class.java)
        }
    }
}
