/*
 * A number-of-hours input made of eight number chips (1 to 8) and a free-text field. Picking a
 * chip writes its number into the field, and typing in the field clears the chip highlight. Both
 * paths end in the no-argument callback set through setOnHoursSelected, and enteredHours reads the
 * value back from the field. The isTextChangedByCode flag ties chip clicks to the text watcher, so
 * a chip's own setText does not undo its highlight.
 */
package nl.daldeto.dinerapp.hoursregistration

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.CustomSelectionBinding
import nl.daldeto.dinerapp.databinding.CustomWeeknoTextviewBinding
import nl.daldeto.dinerapp.ui.util.hideKeyboard

class HoursSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs, defStyleAttr
) {

    private var binding: CustomSelectionBinding? = null
    private var onHourSelected: (() -> Unit)? = null
    /**
     * Set just before a chip writes the field; the next afterTextChanged clears it and skips the
     * deselection.
     */
    private var isTextChangedByCode: Boolean = false

    init {
        val binding = CustomSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.henteredItem.apply {
            visibility = View.VISIBLE
            isFocusable = true
            isEnabled = true
            hint = "5"
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (isTextChangedByCode) {
                        isTextChangedByCode = false
                        return
                    }
                    setSelectedHoursNo(null)
                    onHourSelected?.invoke()
                }
            })
            // An insertion that holds a comma is replaced as a whole by a single '.', so typing
            // ',' gives '.'; returning null keeps any other input as typed.
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (source?.getOrNull(i) == ',') {
                        return@InputFilter "."
                    }
                }
                null
            }
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            filters = arrayOf(filter)
        }
        binding.customSelectionDescription.setText(R.string.selecteer_of_vul_aantal_uren_in)
        this.binding = binding
        addItems()
    }

    private var selectedHoursNo: CustomWeeknoTextviewBinding? = null

    /**
     * Only a change of chip moves the highlight from the old one to the new one; null just clears
     * it.
     */
    private fun setSelectedHoursNo(value: CustomWeeknoTextviewBinding?) {
        if (selectedHoursNo != value) {
            selectedHoursNo?.also {
                it.setSelectedBackground(false)
            }
            value?.also {
                it.setSelectedBackground(true)
            }
        }

        selectedHoursNo = value
    }

    /**
     * Null when the field is empty or not a number, e.g. '' or '.', while '1.5' gives 1.5.
     */
    val enteredHours: Double?
        get() = binding?.henteredItem?.text?.toString()?.toDoubleOrNull()

    private fun addItems() {
        binding?.apply {
            // 1..<9 yields chips 1 to 8.
            for(i: Int in 1..<9) {
                val view = CustomWeeknoTextviewBinding.inflate(LayoutInflater.from(context), selectionViewGroup, false)
                view.root.apply {
                    text = i.toString()
                    setOnClickListener {
                        henteredItem.clearFocus()
                        // Must be set before onHourSelected calls setText, otherwise the watcher
                        // would clear the chip just selected.
                        isTextChangedByCode = true

                        setSelectedHoursNo(view)

                        onHourSelected(i)
                    }
                }
                selectionViewGroup.addView(view.root)
            }
        }
    }

    fun setOnHoursSelected(action: (() -> Unit)) {
        onHourSelected = action
    }

    private fun onHourSelected(hour: Int) {
        hideKeyboard(context, this)

        binding?.henteredItem?.setText(hour.toString())
        onHourSelected?.invoke()
    }

    fun resetHours(){
        // Not flagged as a code change, so the watcher also clears the chip and fires the callback
        // once.
        binding?.henteredItem?.setText("")
        setSelectedHoursNo(null)
    }

}
