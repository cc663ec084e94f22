package core.common.app.service

import core.common.app.lifecycle.AppLifecycleListener
import javax.inject.Inject
import javax.inject.Singleton

/** The user's coupons. */
@Singleton
class CouponManager @Inject constructor() : AppLifecycleListener
