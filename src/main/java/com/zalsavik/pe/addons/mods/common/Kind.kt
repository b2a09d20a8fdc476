package com.zalsavik.pe.addons.mods.common

/** The label shown for an addon's type. */
fun String.toKind(): String = when (this) {
    "mcpack" -> "Pack"
    "mcworld" -> "World"
    "mcaddon" -> "Addon"
    "mctemplate" -> "Template"
    else -> replaceFirstChar { it.uppercase() }
}
