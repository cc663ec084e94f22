package core.common.app

import android.app.Application
import com.allara.metro.MetroApplication
import com.allara.metro.di.AppComponent
import com.allara.metro.di.AppModule
import com.allara.metro.di.DaggerAppComponent

/** Builds the app's object graph and injects the application before its own start-up runs. */
abstract class BaseApplication : Application() {
    lateinit var component: AppComponent

    override fun onCreate() {
        // The component is built and injected after Application.onCreate. Only MetroApplication
        // may extend this class; the cast below throws otherwise.
        super.onCreate()
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component.inject(this as MetroApplication)
    }
}
