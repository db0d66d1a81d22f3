/*
 * A dialog fragment that shows an optional title and message, a cancel button, and up to two extra
 * buttons whose labels come from its arguments bundle. The extra buttons forward to a listener.
 * The texts travel in the bundle, but the listener is kept only in a field, set through the
 * private setter, so newInstance is the only place it is attached. Both button callbacks use a
 * safe call, so a missing listener makes them do nothing.
 */
package nl.daldeto.dinerapp.blockedgrid

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import nl.daldeto.dinerapp.R

class TimeSelectionDialog : DialogFragment() {

    private var listener: CustomDialogListener? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(TITLE)
        val message = arguments?.getString(MESSAGE)
        val pos1 = arguments?.getString(POS_1)
        val pos2 = arguments?.getString(POS_2)

        val builder = AlertDialog.Builder(context)

        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        builder.setCancelable(true)

        // The cancel button is always shown and just dismisses, without telling the listener.
        builder.setNegativeButton(R.string.cancel) { _, _ ->
            dismiss()
        }

        // A button is added only when its label is non-null and non-blank. The first label goes on
        // the neutral button and calls onPos1.
        if (!pos1.isNullOrBlank()) {
            builder.setNeutralButton(pos1) { _, _ ->
                listener?.onPos1()
            }
        }
        // The second label goes on the positive button and calls onPos2.
        if (!pos2.isNullOrBlank()) {
            builder.setPositiveButton(pos2) { _, _ ->
                listener?.onPos2()
            }
        }
        return builder.create()
    }

    private fun setCustomDialogListener(listener: CustomDialogListener) {
        this.listener = listener
    }

    interface CustomDialogListener {
        fun onPos1()
        fun onPos2()
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val POS_1 = "POS_1"
        private const val POS_2 = "POS_2"

        fun newInstance(
            title: String? = null,
            message: String? = null,
            pos1Key: String? = null,
            pos2Key: String? = null,
            listener: CustomDialogListener
        ): TimeSelectionDialog {
            // Null values are stored as given, so a missing title or message reads back as null
            // and is skipped in onCreateDialog.
            val arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(POS_1, pos1Key)
                putString(POS_2, pos2Key)
            }
            return TimeSelectionDialog().also {
                it.arguments = arguments
                // The listener is attached here, beside the arguments, because the setter cannot
                // be reached from outside this class.
                it.setCustomDialogListener(listener)
            }
        }
    }
}
