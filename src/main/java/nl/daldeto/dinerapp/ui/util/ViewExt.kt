/*
 * Small view helpers that dismiss the soft keyboard for a view's window and give a TextView a
 * yellow rounded-rectangle outline, with each size passed through a local dp conversion.
 */
package nl.daldeto.dinerapp.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlin.math.roundToInt
import nl.daldeto.dinerapp.library.UserFunctions

fun hideKeyboard(context: Context, view: View) {
    val inputManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view's window token ties the request to the window showing the view; flag 0 asks for no
    // special hiding behaviour.
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun TextView.setBorder(){
    val layerDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        val padding = 2.toDp(context)
        // GradientDrawable.setPadding is only available from API 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setPadding(padding, padding, padding, padding)
        }
        cornerRadius = 2.toDp(context).toFloat()
        setStroke(2.toDp(context), Color.YELLOW)
    }
    background = layerDrawable
}

private fun Int.toDp(context: Context): Int{
    // Rounds the Float from UserFunctions.dipToPixels to the nearest whole number, since padding
    // and stroke width take Int sizes.
    return UserFunctions.dipToPixels(context, this.toFloat()).roundToInt()
}
