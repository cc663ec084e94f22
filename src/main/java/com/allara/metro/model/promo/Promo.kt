package com.allara.metro.model.promo

/** A promotion announced to the user while the navigation screen is open. */
class Promo
