/*
 * Exposes the card's program and rewards balance from the injected session to the card detail
 * screen, reading the session again on each call; the extension function gives an activity its
 * view model.
 */
package com.allara.metro.feature.card

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.allara.metro.di.inject
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.service.UserSessionData
import javax.inject.Inject

/** What the card screen shows of the user's card: its program and rewards balance. */
class CardDetailViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var userSessionData: UserSessionData

    init {
        // Injection runs in init, so userSessionData is set before either getter can be called.
        application.inject(this)
    }

    fun cardType(): FidelityProgram = userSessionData.cardType()

    fun rewardsBalance(): Double = userSessionData.getRewardsBalance()
}

fun CardDetailActivity.viewModel(): CardDetailViewModel = ViewModelProvider(this).get(CardDetailViewModel::class.java)
