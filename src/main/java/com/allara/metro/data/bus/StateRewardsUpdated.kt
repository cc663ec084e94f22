package com.allara.metro.data.bus

/** The user's rewards balance changed. */
object StateRewardsUpdated
