package com.allara.metro.data.bus

/** The personal offers of the user were loaded again. */
object StatePersonalOffersUpdated
