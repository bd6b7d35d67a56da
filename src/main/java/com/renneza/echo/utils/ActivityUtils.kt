/*
 * Wraps Android activity launches in overloads that take a Context, an Activity or a Fragment as
 * the caller, an explicit Intent or a target class, and optional ActivityOptions or a Bundle of
 * extras. The class-based overloads build an explicit Intent to that class, copy any extras onto
 * it and pass it to the caller's startActivity or startActivityForResult. No state is kept between
 * calls.
 */
package com.renneza.echo.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * [Activity] 跳转工具类
 */
object ActivityUtils {

    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    fun startActivity(context: Context, intent: Intent, options: ActivityOptions) {
        // The options are turned into the Bundle form that startActivity accepts, so transition
        // settings travel with the launch.
        context.startActivity(intent, options.toBundle())
    }

    fun startActivity(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }

    fun startActivity(context: Context, cls: Class<*>, options: ActivityOptions) {
        context.startActivity(Intent(context, cls), options.toBundle())
    }

    fun startActivity(context: Context, cls: Class<*>, bundle: Bundle?) {
        val i = Intent(context, cls)
        // A null bundle is allowed here and just launches the class with no extras.
        if (bundle != null) {
            i.putExtras(bundle)
        }
        context.startActivity(i)
    }

    /**
     * The result comes back to this activity's onActivityResult, tagged with requestCode.
     */
    fun startActivityForResult(activity: Activity, cls: Class<*>, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, cls), requestCode)
    }

    fun startActivityForResult(activity: Activity, cls: Class<*>, requestCode: Int,
                               bundle: Bundle) {
        val i = Intent(activity, cls)
        i.putExtras(bundle)
        activity.startActivityForResult(i, requestCode)
    }

    fun startActivity(fragment: Fragment, intent: Intent) {
        fragment.startActivity(intent)
    }

    fun startActivity(fragment: Fragment, cls: Class<*>) {
        // The intent's context is the host activity, while the launch itself goes through the
        // fragment.
        fragment.startActivity(Intent(fragment.activity, cls))
    }

    fun startActivity(fragment: Fragment, cls: Class<*>, bundle: Bundle) {
        val i = Intent(fragment.activity, cls)
        i.putExtras(bundle)
        fragment.startActivity(i)
    }

    /**
     * Launching through the fragment routes the result to the fragment's onActivityResult instead
     * of the host activity's.
     */
    fun startActivityForResult(fragment: Fragment, cls: Class<*>, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.activity, cls), requestCode)
    }

    fun startActivityForResult(fragment: Fragment, cls: Class<*>, requestCode: Int,
                               bundle: Bundle) {
        val i = Intent(fragment.activity, cls)
        i.putExtras(bundle)
        fragment.startActivityForResult(i, requestCode)
    }
}
