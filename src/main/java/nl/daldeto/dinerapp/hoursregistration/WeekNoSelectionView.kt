/*
 * Shows a horizontally scrolled row of the last 20 week numbers, oldest first, and tracks which
 * one is selected. setWeekNos works out the weeks from the current date and inflates one label per
 * week. Each click goes through the selectedWeekNo setter, which swaps the highlight, and then
 * through onHourSelected, which hides the keyboard and reports the week to the listener. The first
 * call to setWeekNos also selects the newest week, so the listener must be passed to
 * setOnWeekSelected before that call to receive this default.
 */
package nl.daldeto.dinerapp.hoursregistration

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Calendar
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.CustomSelectionBinding
import nl.daldeto.dinerapp.databinding.CustomWeeknoTextviewBinding
import nl.daldeto.dinerapp.ui.util.hideKeyboard

class WeekNoSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var isInitCalled = false
    private var binding: CustomSelectionBinding? = null
    /**
     * The setter un-highlights the old label and highlights the new one only when they differ;
     * assigning the same binding again leaves both backgrounds as they are.
     */
    private var selectedWeekNo: CustomWeeknoTextviewBinding? = null
        get(){
            return field
        }
        set(value) {
            if (field != value) {
                field?.let {
                    it.setSelectedBackground(false)
                }
                value?.let {
                    it.setSelectedBackground(true)
                }
            }
            field = value
            return
        }

    /**
     * Week number read back from the selected label's text; null while nothing is selected or when
     * the text is not an integer.
     */
    val selectedWeekNoValue: Int?
        get() {
            return selectedWeekNo?.root?.text?.toString()?.toIntOrNull()
        }

    private var onWeekSelected: ((weekNumber:Int) -> Unit)? = null
    private var isTextChangedByCode: Boolean = false

    fun setWeekNos(){
        val weekList = mutableListOf<Int>()
        for (i in 0 until 20) {
            val calendar = Calendar.getInstance()
            // On a Sunday the date first moves back to Saturday, so the week read is the one
            // holding the day before; week numbering follows the default locale's Calendar rules.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            // Stepping back i weeks for i = 0..19 puts the current week first; for example, in
            // week 30 the list holds 30 down to 11 before the reverse.
            calendar.add(Calendar.WEEK_OF_YEAR, -i)
            weekList.add(calendar.get(Calendar.WEEK_OF_YEAR))
        }
        weekList.reverse() //oldest week first

        binding?.let { root ->

            weekList.forEach { weekNo ->
                val ccBinding = CustomWeeknoTextviewBinding.inflate(
                    LayoutInflater.from(context), root.selectionViewGroup, false
                )
                val view = ccBinding.root

                view.text = weekNo.toString()

                view.setOnClickListener {
                    selectedWeekNo = ccBinding

                    // A click always reports the week, even when the label was already selected.
                    onHourSelected(weekNo)
                }

                // Set the most recent week as default selected item
                if (isInitCalled.not() and (weekNo == weekList.last())) {
                    // The last list entry is the newest week, for example 30, so that label is
                    // highlighted and reported once.
                    isInitCalled = true // prevent executing onHourSelected() on subsequent calls

                    selectedWeekNo = ccBinding

                    onHourSelected(weekNo)
                }

                root.selectionViewGroup.addView(view)
            }
            post { //Ensure to scroll to end after the week numbers have been added
                root.root.invalidate()
                // Posting lets the new labels be laid out first, so the scroll reaches the real
                // right end where the newest week sits.
                binding?.selectionScroll?.fullScroll(View.FOCUS_RIGHT)
            }
        }
    }

    fun setOnWeekSelected(listener: (weekNumber: Int) -> Unit) {

        onWeekSelected = listener


    }

    /**
     * Every call sets isTextChangedByCode to true unless isChangedByCode is passed as false, and
     * the listener runs only if one has been set.
     */
    private fun onHourSelected(weekNumber: Int, isChangedByCode: Boolean = true) {
        hideKeyboard(context, this)

        when (isChangedByCode) {
            true -> {
                isTextChangedByCode = true
            }

            else -> {}
        }


        onWeekSelected?.invoke(weekNumber)
    }

    /**
     * Inflates the selection layout into this view, sets the week prompt and hides henteredItem;
     * binding is non-null from here on, which setWeekNos relies on.
     */
    init {
        val root = CustomSelectionBinding.inflate(LayoutInflater.from(context), this, true)

        root.customSelectionDescription.setText(R.string.selecteer_of_vul_weeknummer_in)

        root.henteredItem.visibility = GONE

        binding = root
    }
}

/**
 * Highlighted labels get white text and the selected border; unselected labels go back to the
 * default text colour and the unselected border.
 */
fun CustomWeeknoTextviewBinding.setSelectedBackground(
    selected: Boolean = false
){
    root.setTextColor(
        if (selected) Color.WHITE
        else ContextCompat.getColor(root.context, R.color.default_text_color)
    )

    root.setBackgroundResource(
        if (selected) R.drawable.background_border_selected_radius
        else R.drawable.background_border_unselected_radius
    )
}
