// Stand-in for the date-picker library's now() helpers (the library is not served here); compiled
// with the app.
package network.chaintech.kmp_date_time_picker.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun LocalDate.Companion.now(): LocalDate =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

fun LocalTime.Companion.now(): LocalTime =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
