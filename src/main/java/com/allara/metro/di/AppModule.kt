/*
 * Supplies the bindings that need code: the Application it was built with, one database session
 * and the DAOs taken from it, and the preferences. It also supplies the two mappers, the web view
 * API made by ApiClientManager, and two view models placed in the class-keyed map that
 * ViewModelFactory reads.
 */
package com.allara.metro.di

import android.app.Application
import app.common.core.feature.webview.api.WebviewApi
import com.allara.metro.AppPreferences
import com.allara.metro.dao.DaoMaster
import com.allara.metro.dao.DaoSession
import com.allara.metro.dao.FlyerItemDao
import com.allara.metro.dao.UserProductFamilyDao
import com.allara.metro.model.mapper.CouponMapper
import com.allara.metro.model.mapper.CouponMapperImpl
import com.allara.metro.model.mapper.ModelMapper
import com.allara.metro.model.mapper.ModelMapperImpl
import androidx.lifecycle.ViewModel
import com.allara.metro.feature.home.BannerViewModel
import com.allara.metro.feature.home.HomeViewModel
import core.common.app.service.api.ApiClientManager
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {
    @Provides
    fun application(): Application = application

    @Provides
    @Singleton
    fun daoSession(): DaoSession = DaoMaster(DaoMaster.DevOpenHelper(application, "metro-db").writableDb).newSession()

    @Provides
    fun flyerItemDao(daoSession: DaoSession): FlyerItemDao = daoSession.flyerItemDao

    @Provides
    fun userProductFamilyDao(daoSession: DaoSession): UserProductFamilyDao = daoSession.userProductFamilyDao

    @Provides
    @Singleton
    fun preferences(): AppPreferences = AppPreferences(application).also { AppPreferences.instance = it }

    @Provides
    @Singleton
    fun modelMapper(): ModelMapper = ModelMapperImpl()

    @Provides
    @Singleton
    fun couponMapper(): CouponMapper = CouponMapperImpl()

    @Provides
    @IntoMap
    @ClassKey(HomeViewModel::class)
    fun homeViewModel(viewModel: HomeViewModel): ViewModel = viewModel

    @Provides
    @Singleton
    fun webviewApi(apiClientManager: ApiClientManager): WebviewApi = apiClientManager.create(WebviewApi::class.java)

    @Provides
    @IntoMap
    @ClassKey(BannerViewModel::class)
    fun bannerViewModel(viewModel: BannerViewModel): ViewModel = viewModel
}
