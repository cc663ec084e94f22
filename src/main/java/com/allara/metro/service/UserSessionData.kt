package com.allara.metro.service

import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
import core.common.app.service.SessionHolder
import javax.inject.Inject
import javax.inject.Singleton

/** What the signed-in account says about the user: name, e-mail, preferred store and loyalty card. */
@Singleton
class UserSessionData @Inject constructor() {
    val firstName: String? get() = SessionHolder.account?.firstName
    val lastName: String? get() = SessionHolder.account?.lastName
    val email: String? get() = SessionHolder.account?.email
    val store: Store? get() = SessionHolder.account?.store
    val card: Card? get() = SessionHolder.account?.card
    val cardLinked: Boolean get() = card?.isCardLinkedToAccount ?: false
    val fidelityProgram: FidelityProgram get() = card?.cardType ?: FidelityProgram.METRO_ET_MOI
    val voucherActivated: Boolean get() = card?.metroEtMoiVoucherConsent ?: false
}
