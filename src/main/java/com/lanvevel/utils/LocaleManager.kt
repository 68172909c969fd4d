package com.lanvevel.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the app language kept under "language" in the "BeFitApp" preferences (the same key
 * SettingActivity writes). Codes are "en", "zh", "zh-rCN" (Chinese, China) and "ms"; nothing
 * stored means "en".
 */
object LocaleManager {

    private const val PREFERENCE_FILE = "BeFitApp"
    private const val KEY_LANGUAGE = "language"
    private const val DEFAULT_LANGUAGE = "en"

    /**
     * Returns the context wrapped in the stored language. Called from attachBaseContext, so every
     * resource the activity loads uses it.
     */
    fun setLocale(context: Context): Context {
        val language = EasyPreference.with(context, PREFERENCE_FILE)
                .getString(KEY_LANGUAGE, DEFAULT_LANGUAGE)
        return updateResources(context, language ?: DEFAULT_LANGUAGE)
    }

    /**
     * Stores the language and returns the context wrapped in it. Screens already open keep their
     * language until they are recreated.
     */
    fun setNewLocale(context: Context, language: String): Context {
        EasyPreference.with(context, PREFERENCE_FILE)
                .addString(KEY_LANGUAGE, language)
                .save()
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = toLocale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Reads the resource-qualifier form: "zh-rCN" gives Locale("zh", "CN"), "ms" gives
     * Locale("ms").
     */
    private fun toLocale(language: String): Locale {
        val parts = language.split("-r")
        return if (parts.size == 2) Locale(parts[0], parts[1]) else Locale(language)
    }
}
