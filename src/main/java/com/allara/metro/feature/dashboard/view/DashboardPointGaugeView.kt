/*
 * A gauge layout that turns PointGaugeAction values passed to sendAction into animation calls
 * inherited from BaseGaugeLayout, handled on the main thread. Actions go through a PublishSubject
 * into a buffered Flowable subscription held in a CompositeDisposable. That subscription is made
 * in init, dropped on detach and made again on attach. Filling and record-broken animations play
 * only while part of the view is visible, and reset runs every time.
 */
package com.allara.metro.feature.dashboard.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.allara.metro.AppPreferences
import app.metro.core.feature.dashboard.gauge.BaseGaugeLayout
import com.allara.metro.databinding.DashboardPointGaugeBinding
import com.allara.metro.ui.LoyaltyPointProgressPanel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import metro.mobile.R
import timber.log.Timber

class DashboardPointGaugeView(
        context: Context, attrs: AttributeSet?
) : BaseGaugeLayout(context, attrs, 0) {
    /**
     * Reading this before it is assigned throws an UninitializedPropertyAccessException.
     */
    lateinit var prefs: AppPreferences
    private var binding: DashboardPointGaugeBinding
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay anything, so an action sent while no subscription exists,
     * such as after a detach, is lost.
     */
    private val subject = PublishSubject.create<PointGaugeAction>()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_dashboard_point_balance_gauge, this)
        binding = DashboardPointGaugeBinding.bind(this)
        // Subscribing here sets disposables.size() to 1, so the first onAttachedToWindow does not
        // add a second subscription.
        disposables += subscribeActions()
    }

    /**
     * BUFFER keeps every action in order rather than dropping any when the subscriber falls
     * behind.
     */
    private fun subscribeActions() = subject.toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        PointGaugeAction.PLAY_RECORD_BROKEN -> {
                            if (isDisplayedOnScreen()) {
                                playRecordBroken()
                            }
                        }
                        // Visibility is passed to the base class as a flag instead of skipping the
                        // call, unlike the other play actions.
                        PointGaugeAction.PLAY_READY -> playWhenReady(isDisplayedOnScreen())
                        PointGaugeAction.PLAY_FILLING -> {
                            if (isDisplayedOnScreen()) {
                                playFilling()
                            }
                        }
                        PointGaugeAction.RESET -> reset()
                    }
                }, {
                    // An error ends the subscription, and the disposable stays in the composite.
                    // Later actions are ignored until a detach clears it and a reattach subscribes
                    // again.
                    Timber.tag(DashboardPointGaugeView::class.java.simpleName).e(it)
                })

    fun sendAction(action: PointGaugeAction) {
        subject.onNext(action)
    }

    // True when at least part of the view is visible inside its hit rect
    fun isDisplayedOnScreen(): Boolean {
        val rect = Rect()
        getHitRect(rect)
        // Only the returned boolean is used, and the hit rect that was filled into rect is
        // overwritten.
        return getLocalVisibleRect(rect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view reattached after detach subscribes again, so it keeps reacting to sendAction.
        if (disposables.size() == 0) disposables += subscribeActions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() keeps the disposable reusable; onAttachedToWindow subscribes again.
        disposables.clear()
    }

    fun setListener(listener: LoyaltyPointProgressPanel.ProgressListener) {
        binding.metro.loyaltyPointProgressPanel.listener = listener
    }

    enum class PointGaugeAction {
        RESET,
        PLAY_READY,
        PLAY_FILLING,
        PLAY_RECORD_BROKEN
    }
}
