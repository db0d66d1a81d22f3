@file:JvmName("WeekNoSelectionViewKt")

package nl.daldeto.dinerapp.hoursregistration

import android.graphics.Color
import androidx.core.content.ContextCompat
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.CustomWeeknoTextviewBinding

/**
 * Applies both text colour and background so a row always matches its selection state.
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
