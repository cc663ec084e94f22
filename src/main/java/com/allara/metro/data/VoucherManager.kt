package com.allara.metro.data

import core.common.app.lifecycle.AppLifecycleListener
import javax.inject.Inject
import javax.inject.Singleton

/** The user's reward vouchers. */
@Singleton
class VoucherManager @Inject constructor() : AppLifecycleListener
