package com.obnotro.base.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats with "." and "," whatever the device locale is, so prices read the same everywhere.
 */
fun applyCNSymbolsIfNeeded(format: DecimalFormat): DecimalFormat {
    val symbols = format.decimalFormatSymbols
    if (symbols.decimalSeparator != '.' || symbols.groupingSeparator != ',') {
        format.decimalFormatSymbols = DecimalFormatSymbols(Locale.CHINA)
    }
    return format
}
