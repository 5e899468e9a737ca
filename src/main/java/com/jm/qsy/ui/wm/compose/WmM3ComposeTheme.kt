/*
 * Supplies a Material 3 theme that picks a light or dark color scheme from the system dark-mode
 * setting and wraps whatever content is passed in.
 */
package com.jm.qsy.ui.wm.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Purple shared by primary, secondary and tertiary in the light scheme only; the dark scheme uses
 * a lighter purple for primary instead.
 */
private val Accent = Color(0xFF6A41E8)

private val LightScheme: ColorScheme = lightColorScheme(
    primary = Accent,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFE8E0FF),
    onPrimaryContainer = Color(0xFF2D1A6B),
    secondary = Accent,
    onSecondary = Color.White,
    tertiary = Accent,
    surface = Color.White,
    onSurface = Color(0xFF111111),
    surfaceVariant = Color(0xFFF4F4F8),
    outline = Color(0xFF8E8E93),
)

/**
 * Only these few roles are set, so every other role, secondary and tertiary included, keeps the
 * library's dark defaults.
 */
private val DarkScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFFB8A3FF),
    onPrimary = Color(0xFF2D1A6B),
    surface = Color(0xFF1C1B1F),
    surfaceVariant = Color(0xFF49454F),
    onSurface = Color(0xFFE6E1E5),
    outline = Color(0xFF938F99),
)

/**
 * 处理去水印：跟随系统深浅色，带紫色强调色。
 */
@Composable
fun WmM3ComposeTheme(content: @Composable () -> Unit) {
    // Whenever the system is not in dark mode the light scheme is used.
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) DarkScheme else LightScheme,
        content = content,
    )
}
