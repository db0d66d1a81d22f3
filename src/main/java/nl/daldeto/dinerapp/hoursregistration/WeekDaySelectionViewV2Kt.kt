package nl.daldeto.dinerapp.hoursregistration

fun Double?.formatted(decimals: Int = 1): String {
    this?.also {
        // Whole numbers print with no decimals: 5.0 gives "5" and 5.25 gives "5.3" with the
        // default decimals.
        return if (it % 1.0 == 0.0) {
            it.toLong().toString()
        } else {
            // Uses the default locale, so the decimal mark may be a comma.
            String.format("%.${decimals}f", it)
        }
    }

    return ""
}
