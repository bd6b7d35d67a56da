package com.renneza.echo.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.renneza.echo.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet whose fields are bound by ButterKnife to the inflated layout.
 */
class DistanceInfoDialog(val mContext: Context) : BottomSheetDialog(mContext) {

    @BindView(R.id.disconnect_time_tv)
    lateinit var mDisconnectTimeTv: TextView

    @BindView(R.id.disconnect_distance_tv)
    lateinit var mDisconnectDistanceTv: TextView

    @BindView(R.id.disconnect_address_tv)
    lateinit var mDisconnectAddressTv: TextView

    @BindView(R.id.map_bottom_lyt)
    lateinit var mMapBottomLinearLayout: View

    private var mUnbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(mContext, R.layout.dialog_distance_info, null)
        // The lateinit fields throw if they are read before this binding runs.
        mUnbinder = ButterKnife.bind(this, view)

        setContentView(view)
    }

    /**
     * Releases the bound views when the sheet leaves the window. The unbinder is null if onCreate
     * never ran or the views were already released, so a sheet shown twice unbinds once.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
            mUnbinder = null
        }
    }
}
