/*
 * A dialog where the user picks a date and a time with the platform picker dialogs. The chosen
 * values are shown as text and passed to a listener only when together they make a moment later
 * than now. The two text fields hold all the state. Each picker reads its field to set its
 * starting value, writes back a formatted string, and then calls validate, which turns the confirm
 * button and the past-time warning on or off. binding can only be used after onCreate has inflated
 * it.
 */
package nl.daldeto.dinerapp.blockedgrid

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import nl.daldeto.dinerapp.databinding.BlockedDatePickerBinding

class DateTimePickerDialog(
    context: Context,
    private val listener: OnDateTimeSetListener
) : AlertDialog(context) {

    interface OnDateTimeSetListener {
        fun onDateTimeSet(date: String, time: String)
    }

    private var _binding: BlockedDatePickerBinding? = null
    /**
     * Throws if accessed before onCreate has run.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = BlockedDatePickerBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        binding.inDate.setOnClickListener { showDatePickerDialog() }
        binding.inTime.setOnClickListener { showTimePickerDialog() }

        binding.datePickerConfirm.setOnClickListener {
            val date = binding.inDate.text.toString()
            val time = binding.inTime.text.toString()
            
            // The check runs again at click time, so a moment that has passed since it was picked
            // is rejected and the dialog stays open.
            if (isValidDateTime(date, time)) {
                listener.onDateTimeSet(date, time)
                dismiss()
            }
        }

        binding.datePickerCancel.setOnClickListener { dismiss() }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showDatePickerDialog() {
        val currentDate = binding.inDate.text.toString()
        // Existing text is in "dd-MM-yyyy" form
        val (year, month, day) = if (currentDate.isNotBlank()) {
            // This relies on the fixed dd-MM-yyyy layout: characters 0–1 are the day, 3–4 the
            // month and the last four the year.
            val day = currentDate.take(2).toInt()
            // The month is lowered by one because the picker counts months from zero, so text "03"
            // becomes 2.
            val month = currentDate.take(5).takeLast(2).toInt() - 1
            val year = currentDate.takeLast(4).toInt()
            Triple(year, month, day)
        } else {
            Calendar.getInstance().let {
                Triple(
                    it.get(Calendar.YEAR),
                    it.get(Calendar.MONTH),
                    it.get(Calendar.DAY_OF_MONTH)
                )
            }
        }

        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                String.format(
                    Locale.getDefault(), "%02d-%02d-%04d", dayOfMonth, month + 1, year
                ).also { binding.inDate.setText(it) }
                // Revalidates after every date choice so the confirm button and warning follow the
                // new value.
                validate()
            },
            year,
            month,
            day
        ).show()
    }

    private fun showTimePickerDialog() {
        val (hour, minute) = if (binding.inTime.text.isNotBlank()) {
            binding.inTime.text.toString().let {
                // Text "14:05" gives hour 14 and minute 5, read from the first two and last two
                // characters.
                it.take(2).toInt() to it.takeLast(2).toInt()
            }
        } else {
            // With no time chosen yet, the picker starts at the current hour and minute 0.
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY) to 0
        }

        TimePickerDialog(
            context,
            { _, hour, minute ->
                String.format(
                    Locale.getDefault(), "%02d:%02d", hour, minute
                ).also { binding.inTime.setText(it) }
                // Revalidates after every time choice, the same as for the date.
                validate()
            },
            hour,
            minute,
            true
        ).show()
    }

    private fun validate() {
        val date = binding.inDate.text.toString()
        val time = binding.inTime.text.toString()
        
        val isValidDateTime = isValidDateTime(date, time)
        binding.datePickerConfirm.isEnabled = isValidDateTime
        
        // The warning appears only when both fields are filled but the moment is not in the
        // future. Blank fields just disable confirm without a warning.
        val showWarning = date.isNotBlank() && time.isNotBlank() && !isValidDateTime
        binding.datePastWarning.visibility = when {
            showWarning -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    private fun isValidDateTime(date: String, time: String): Boolean {
        if (time.isBlank() || date.isBlank()) return false
        
        // Both strings are joined into one "dd-MM-yyyy HH:mm" text, which matches the formats the
        // pickers write.
        val dateTime = SimpleDateFormat(
            "dd-MM-yyyy HH:mm",
            Locale.getDefault()
        ).parse("$date $time") ?: return false
        
        // The check is strictly after: a moment equal to the current instant counts as not valid.
        return dateTime.after(Date())
    }
}
