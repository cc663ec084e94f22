package com.allara.metro.data.bus

/** The user selected another store. */
object StateStoreSelectionChanged
