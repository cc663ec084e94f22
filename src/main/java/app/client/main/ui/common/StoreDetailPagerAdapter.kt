/*
 * Builds the store detail's tab pages as a RecyclerView adapter, with one view type per position
 * so each page gets its own layout. The page count depends on whether the store lists a PHARMACY
 * service with a schedule. Binding clears a page's rows, fills them again with inflated hour or
 * service lines, and tags the page's root with its name from PAGE_NAMES. The adapter keeps the
 * RecyclerView it is attached to and drops it on detach.
 */
package app.client.main.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.allara.metro.databinding.ItemStoreDetailHourBinding
import com.allara.metro.databinding.ItemStoreDetailServiceLineBinding
import com.allara.metro.databinding.PagerItemPharmacyHoursBinding
import com.allara.metro.databinding.PagerItemStoreDetailServiceBinding
import com.allara.metro.databinding.PagerItemStoreHoursBinding
import com.allara.metro.model.Schedule
import com.allara.metro.model.StoreDetail
import java.util.Locale
import metro.mobile.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

/**
 * The store detail's pages, in the order of StoreTabConfigurationStrategy's titles: the hours of the coming week,
 * the services, and the pharmacy's hours when the store has one. Each page is tagged with its tracking name.
 */
class StoreDetailPagerAdapter(private val store: StoreDetail) : RecyclerView.Adapter<StoreDetailPagerAdapter.PageHolder>() {

    /**
     * Keeps the container the rows are added to separate from the page's root, which is the item
     * view that gets the tag.
     */
    class PageHolder(val rows: LinearLayout, root: View) : RecyclerView.ViewHolder(root)

    /**
     * Set only between attach and detach and null otherwise, so readers must handle null.
     */
    var recyclerView: RecyclerView? = null
        private set

    /**
     * Takes the first PHARMACY service that has a schedule; a PHARMACY service without one is
     * skipped, so that store gets only two pages.
     */
    private val pharmacy = store.services.firstOrNull { it.metroServiceId == PHARMACY && it.schedule != null }?.schedule

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Two pages (hours and services), or three when pharmacy hours exist.
     */
    override fun getItemCount() = if (pharmacy != null) 3 else 2

    /**
     * Using the position as the view type means a recycled holder is only reused for the same
     * page, so its layout always matches the page.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> PagerItemStoreHoursBinding.inflate(inflater, parent, false).let { PageHolder(it.rows, it.root) }
            1 -> PagerItemStoreDetailServiceBinding.inflate(inflater, parent, false).let { PageHolder(it.rows, it.root) }
            else -> PagerItemPharmacyHoursBinding.inflate(inflater, parent, false).let { PageHolder(it.rows, it.root) }
        }
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val inflater = LayoutInflater.from(holder.rows.context)
        holder.rows.removeAllViews()
        // PageViewRunnable reads this tag when it sends the page view.
        holder.itemView.tag = PAGE_NAMES[position]
        when (position) {
            // A store with no weekly schedule gets an empty hours page; otherwise
            // getNextSpecialOpeningHours(7) supplies the days listed.
            0 -> store.weeklySchedule?.let { store.getNextSpecialOpeningHours(7) }.orEmpty().forEach {
                addHour(inflater, holder.rows, it.date.dayOfWeek, it.openingHour, it.closingHour, store.isOpen24H)
            }
            1 -> store.services.sorted().forEach {
                ItemStoreDetailServiceLineBinding.inflate(inflater, holder.rows, true).apply { setService(it); executePendingBindings() }
            }
            else -> DayOfWeek.values().forEach { day ->
                val calendarDay = Schedule.castToCalendarWeekDay(day)
                // Lists every weekday in DayOfWeek order, Monday first; a day missing its start or
                // end time shows as closed.
                addHour(inflater, holder.rows, day, pharmacy?.getStartTimeFrom(calendarDay), pharmacy?.getEndTimeFrom(calendarDay))
            }
        }
    }

    private fun addHour(inflater: LayoutInflater, rows: LinearLayout, day: DayOfWeek, from: String?, to: String?, open24H: Boolean = false) {
        ItemStoreDetailHourBinding.inflate(inflater, rows, true).apply {
            // Uses the day name in the default locale, title-cased, so "lundi" becomes "Lundi".
            this.day.text = day.getDisplayName(TextStyle.FULL, Locale.getDefault()).replaceFirstChar { it.titlecase() }
            // Open-24h takes priority over the times, then a blank or missing time on either side
            // means closed; otherwise it shows e.g. "8:00 – 21:00".
            hours.text = when {
                open24H -> rows.context.getString(R.string.store_detail_open_24h)
                from.isNullOrBlank() || to.isNullOrBlank() -> rows.context.getString(R.string.store_detail_closed)
                else -> "$from – $to"
            }
        }
    }

    companion object {
        const val PHARMACY = "PHARMACY"
        private val PAGE_NAMES = listOf("horaires", "services", "pharmacie")
    }
}
