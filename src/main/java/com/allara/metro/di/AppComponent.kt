package com.allara.metro.di

import com.allara.metro.MetroApplication
import com.allara.metro.feature.store.StoreSelectorActivity
import dagger.Component
import javax.inject.Singleton

/** The app's object graph: one instance of each service, shared by every screen. */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(application: MetroApplication)
    fun inject(activity: StoreSelectorActivity)
}
