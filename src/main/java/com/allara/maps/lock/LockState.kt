package com.allara.maps.lock

/** Whether the camera follows the app (LOCKED) or the user has moved it (UNLOCKED). */
enum class LockState { LOCKED, UNLOCKED }
