package com.zalsavik.pe.addons.mods.common

import java.util.Locale

object FileSizeFormatter {
    /** Megabytes with two decimals; the callers add "MB". */
    fun format(bytes: Long): String = String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0))
}
