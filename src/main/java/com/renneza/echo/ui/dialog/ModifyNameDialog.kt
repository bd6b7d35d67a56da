/*
 * Shows a dialog with an editable name field between two labelled actions and forwards taps on
 * them to OnDialogListener. newInstance puts the initial text, hint and both labels into the
 * fragment arguments, and onCreateDialog reads them back when it builds the AlertDialog around the
 * inflated layout. The right action reads the field's current text at tap time and passes it along
 * with the tapped view. The left action passes only its own TextView.
 */
package com.renneza.echo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renneza.echo.R
import com.renneza.echo.core.AppExtra

class ModifyNameDialog : DialogFragment() {

    private lateinit var mEditText: EditText
    private lateinit var mLeftItemTv: TextView
    private lateinit var mRightItemTv: TextView

    /**
     * Set by the caller after newInstance; while it is null, both actions do nothing. Unlike the
     * strings in the arguments, it is a plain field, so a recreated fragment starts with it null.
     */
    var mOnDialogListener: OnDialogListener? = null

    companion object {
        fun newInstance(
            text: String,
            hint: String,
            leftMenu: String,
            rightMenu: String
        ): ModifyNameDialog {
            val dialog = ModifyNameDialog()
            val bundle = Bundle()

            bundle.putString(
                AppExtra.EXTRA_DIALOG_MODIFY_NAME_TEXT, text
            )
            bundle.putString(
                AppExtra.EXTRA_DIALOG_MODIFY_NAME_HINT, hint
            )
            bundle.putString(
                AppExtra.EXTRA_DIALOG_MODIFY_LEFT_MENU, leftMenu
            )
            bundle.putString(
                AppExtra.EXTRA_DIALOG_MODIFY_RIGHT_MENU, rightMenu
            )
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val view = View.inflate(activity, R.layout.dialog_modify_device_name, null)
        mEditText = view.findViewById<EditText>(R.id.name_et)
        mLeftItemTv = view.findViewById<TextView>(R.id.left_item_tv)
        mRightItemTv = view.findViewById<TextView>(R.id.right_item_tv)

        val bundle = arguments
        // Without arguments, the views keep the layout's own text and hint, but the click handlers
        // are still wired.
        if (bundle != null) {
            val nametext = bundle.getString(AppExtra.EXTRA_DIALOG_MODIFY_NAME_TEXT)
            val nameHint = bundle.getString(AppExtra.EXTRA_DIALOG_MODIFY_NAME_HINT)
            val leftMenu = bundle.getString(AppExtra.EXTRA_DIALOG_MODIFY_LEFT_MENU)
            val rightMenu = bundle.getString(AppExtra.EXTRA_DIALOG_MODIFY_RIGHT_MENU)

            mEditText.setText(nametext)
            mEditText.hint = nameHint
            mLeftItemTv.text = leftMenu
            mRightItemTv.text = rightMenu
        }

        mLeftItemTv.setOnClickListener {
            mOnDialogListener?.onLeftMenuListener(mLeftItemTv)
        }
        mRightItemTv.setOnClickListener {
            val text = mEditText.text.toString()
            mOnDialogListener?.onRightMenuListener(it, text)
        }

        builder.setView(view)
        return builder.create()
    }


    interface OnDialogListener {
        fun onLeftMenuListener(v: View)
        fun onRightMenuListener(v: View, text: String)
    }
}
