/*
 * Hours for weekday 1 to 7; isDisabled stays outside data equality.
 */
package nl.daldeto.dinerapp.hoursregistration

data class WeekDayHour(
    val current: Double? = null,
    val total: Double?  = null,
    val weekDay: Int,
) {
    var isDisabled: Boolean = false
}
