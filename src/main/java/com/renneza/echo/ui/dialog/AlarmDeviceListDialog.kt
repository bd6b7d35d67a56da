/*
 * Shows a dialog listing DeviceInfo entries and lets the user stop them one at a time. newInstance
 * stores the list as a serializable argument, and onCreateDialog reads it back and gives it to
 * AlarmDeviceListAdapter. That adapter's stop_alarm_tv child clicks come back to onItemChildClick,
 * which removes entries from mDeviceList until the last removal posts a RingEvent and closes the
 * dialog.
 */
package com.renneza.echo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.event.RingEvent
import com.renneza.echo.ui.dialog.adapter.AlarmDeviceListAdapter
import com.renneza.echo.utils.EventBusUtils

class AlarmDeviceListDialog : DialogFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set only in onCreateDialog; onItemChildClick relies on it being filled by then.
     */
    private var mDeviceList: ArrayList<DeviceInfo>? = null

    var mAdapter: AlarmDeviceListAdapter? = null

    companion object {
        fun newInstance(deviceList: ArrayList<DeviceInfo>): AlarmDeviceListDialog {
            val args = Bundle()
            args.putSerializable(AppExtra.EXTRA_ALARM_DEVICE_LIST, deviceList)
            val fragment = AlarmDeviceListDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDeviceList = arguments?.getSerializable(AppExtra.EXTRA_ALARM_DEVICE_LIST) as ArrayList<DeviceInfo>?
        if (mDeviceList == null) {
            dismiss()
        }

        val view = View.inflate(requireContext(), R.layout.dialog_alarm_device_list, null)

        mAdapter = AlarmDeviceListAdapter(mDeviceList!!).apply {
            setOnItemChildClickListener(this@AlarmDeviceListDialog)
        }
        val alarmRecyclerView = view.findViewById<RecyclerView>(R.id.alarm_recyclerview)
        alarmRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        alarmRecyclerView.adapter = mAdapter
        return AlertDialog.Builder(requireContext()).setView(view)
            .show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.stop_alarm_tv -> {
                // The entry is removed before the emptiness check so that the last stop closes the
                // dialog. With two entries, stopping position 0 leaves one and calls
                // notifyItemRemoved(0). Stopping the remaining one leaves none, so the event is
                // posted and the dialog is dismissed with no adapter notification.
                mDeviceList!!.removeAt(position)
                if (mDeviceList!!.isEmpty()) {
                    EventBusUtils.post(RingEvent(false, null, false))
                    dismiss()
                    return
                }
                mAdapter!!.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Redraws every row; before onCreateDialog has built the adapter it does nothing.
     */
    fun update() {
        mAdapter?.notifyDataSetChanged()
    }
}
