package core.common.app.service.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList
import com.allara.metro.AppPreferences
import java.util.Locale

/**
 * A context whose resources are in the app's language: the saved "language" preference, else
 * English on an English device and French otherwise; the region is always CA.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrap(context: Context): Context {
            // The region is always CA, whatever the device's region.
            val locale = Locale(AppPreferences(context).language, "CA")
            // This also changes the JVM default locale, which DIManager.refresh reads for its
            // language.
            Locale.setDefault(locale)
            // A copy, so the base context's configuration is left as it was.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocales(LocaleList(locale))
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
