/*
 * A Monday-to-Sunday strip of seven day cells showing current and total hours, with one selectable
 * day reported through the callback from setOnWeekdaySelected. setDays is the entry point: it
 * clears the selection, rebuilds mDays as seven entries in day order, repaints each cell and, for
 * the current week, auto-selects today. Days are numbered 1 (Monday) to 7 (Sunday), and getDayView
 * turns that number into its cell, so a position in mDays plus one is also its cell index.
 */
package nl.daldeto.dinerapp.hoursregistration

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Locale
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.CustomWeekViewBinding
import nl.daldeto.dinerapp.databinding.LayoutCustomWeekViewDayBinding
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair
import nl.daldeto.dinerapp.ui.util.hideKeyboard

class WeekDaySelectionViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs, defStyleAttr
) {

    private var binding: CustomWeekViewBinding? = null
    private var onWeekdaySelected: ((Int) -> Unit)? = null
    private var selectedDayIndex: Int? = null
    private var selectedWeek: Int = 0
    private var mDays: MutableList<WeekDayHour> = mutableListOf()

    init {
        initView()
    }

    /**
     * Repaints only when the index changes; an index outside 1 to 7 is stored but paints nothing.
     */
    private fun setSelectedDayIndex(value: Int?) {
        if (selectedDayIndex != value) {
            selectedDayIndex?.also {
                getDayView(it)?.also { view ->
                    setSelectedBackground(view, false)
                }
            }
            value?.also {
                getDayView(it)?.also { view ->
                    setSelectedBackground(view, true)
                }
            }
        }

        selectedDayIndex = value
    }

    val selectedDay: Int?
        get() = selectedDayIndex

    private fun setSelectedBackground(dayView: LayoutCustomWeekViewDayBinding, selected: Boolean = false) {
        dayView.weekdayName.apply {
            setTextColor(
                if (selected) Color.WHITE else ContextCompat.getColor(
                    context,
                    R.color.default_text_color
                )
            )

            setBackgroundResource(if (selected) R.drawable.background_border_selected_radius else R.drawable.background_border_unselected_radius)
        }
    }

    private fun initView() {
        binding = CustomWeekViewBinding.inflate(LayoutInflater.from(context), this, true)
        val calendar = Calendar.getInstance()

        for(x in (1..7)) {
            // Calendar counts Sunday as 1, so x + 1 makes x = 1 Monday (2) through x = 6 Saturday
            // (7).
            calendar.set(Calendar.DAY_OF_WEEK, x + 1)

            // Takes up to the first two letters of the short day name; a shorter name is used
            // whole.
            val day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())?.take(2)?.lowercase(Locale.getDefault())

            getDayView(x)?.apply {
                this.weekdayName.text = day
                // Make click listener for weekdayName
                this.weekdayName.setOnClickListener {
                    hideKeyboard(context, this@WeekDaySelectionViewV2)
                    setSelectedDayIndex(x)
                    onWeekdaySelected?.invoke(x)
                }
            }
        }
    }

    private fun getDayView(index: Int): LayoutCustomWeekViewDayBinding? {
        // Null before inflation or for any index outside 1 to 7.
        return binding?.run {
            when(index) {
                1 -> this.weekdaysMo
                2 -> this.weekdaysTu
                3 -> this.weekdaysWe
                4 -> this.weekdaysTh
                5 -> this.weekdaysFr
                6 -> this.weekdaysSa
                7 -> this.weekdaysSu
                else -> null
            }
        }
    }

    fun setDays(week:Int, days: List<WeekDayHour>) {
        selectedWeek = week
        // Cleared before update so no stale highlight survives; update resets every background, so
        // today is selected only after it.
        setSelectedDayIndex(null)
        mDays.clear()
        addDays(days)
        update()

        // Auto select current day of the week
        if (selectedWeek == currentWeek) {
            // Converts Calendar's Sunday-first numbering to Monday-first: Monday (2) gives 0 + 1 =
            // 1, Sunday (1) gives 6 + 1 = 7.
            val day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2 + 7) % 7 + 1
            setSelectedDayIndex(day)
            onWeekdaySelected?.invoke(day)
        }
    }

    private val currentWeek: Int
        get() {
            val calendar = Calendar.getInstance()

            // A Sunday is counted with the preceding Saturday's week, so it stays in the
            // Monday-based week even where the locale starts weeks on Sunday.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                calendar.add(Calendar.DAY_OF_YEAR, -1)

            return calendar.get(Calendar.WEEK_OF_YEAR)
        }

    private fun addDays(days: List<WeekDayHour>) {
        // Generate weekdays, should be added in order and missing days should be added
        val calendar = Calendar.getInstance()
        // Same Monday-first mapping as setDays: Wednesday (4) gives 9 % 7 + 1 = 3.
        val dayIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        for(x in (1..7)) {
            // A duplicate weekDay uses its first entry; entries outside 1 to 7 are ignored.
            var day = days.firstOrNull { it.weekDay == x }

            if (day == null) {
                // In the current week, a missing day after today (e.g. x 4 to 7 on a Wednesday)
                // becomes a disabled placeholder.
                if (selectedWeek == currentWeek && x > dayIndex) {
                    day = WeekDayHour(weekDay = x)
                    day.isDisabled = true
                }
            } else {
                if (selectedWeek == currentWeek && x > dayIndex) {
                    // Flags the caller's own object, since mDays holds that same instance.
                    day.isDisabled = true
                }
            }

            if (day == null)
                day = WeekDayHour(weekDay = x)

            mDays.add(day)
        }
    }

    private fun update() {
        mDays.forEachIndexed { index, day ->
            val dayView = getDayView(index + 1)

            // Disabled days show blank; a null value also ends up blank through formatted.
            dayView?.weekdayCurrentHour?.setText(if (day.isDisabled) "" else day.current?.formatted())
            dayView?.weekdayTotalHour?.setText(if (day.isDisabled) "" else day.total?.formatted())

            dayView?.weekdayName?.apply {
                this.alpha = if (day.isDisabled) 0.5f else 1.0f
                this.isEnabled = !day.isDisabled
                // Resets every enabled cell to unselected, removing any highlight.
                setBackgroundResource(if (day.isDisabled) R.drawable.background_border_disabled_radius else R.drawable.background_border_unselected_radius)
            }
        }
    }

    private fun formattedNew(d: Double?): String {
        return if (d == 0.0) {
            ""
        } else d.formatted()
    }

    fun getCurrentResult(): List<BasicNameValuePair> {
        // Reads the displayed text of each cell rather than mDays, keyed text1 to text7; the list
        // is empty before setDays has run.
        return mDays.mapIndexed { index, day ->
            val dayView = getDayView(index + 1) ?: return@mapIndexed null

            BasicNameValuePair("text${index + 1}", dayView.weekdayCurrentHour.text.toString())
        }.filterNotNull()
    }

    fun setOnWeekdaySelected(action: ((Int) -> Unit)) {
        onWeekdaySelected = action
    }


}

/**
 * Whole values print without decimals (8.0 gives 8); others use String.format with the default
 * locale, so 7.5 may print as 7,5 under a comma locale; null gives an empty string.
 */
fun Double?.formatted(decimals: Int = 1): String {
    this?.also {
        return if (it % 1.0 == 0.0) {
            it.toLong().toString()
        } else {
            String.format("%.${decimals}f", it)
        }
    }

    return ""
}
