package com.lanvevel.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lanvevel.utils.LocaleManager

/**
 * Base activity that applies the locale from LocaleManager to all activities.
 */
abstract class BaseActivity : AppCompatActivity() {
    
    /**
     * Runs before onCreate, so every resource this activity loads later uses the wrapped locale
     * context.
     */
    override fun attachBaseContext(base: Context) {
        // Apply the app locale to the context
        super.attachBaseContext(LocaleManager.setLocale(base))
    }
}
