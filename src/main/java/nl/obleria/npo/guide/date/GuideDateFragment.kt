/*
 * Shows one day's programme guide for the current channel and lets the user pick another day or
 * play the latest news bulletin. The list view model supplies the guide items; the observer hands
 * them to a PodcastGuideAdapter and scrolls to the item on air. A date pick writes the picked
 * milliseconds into the view model and then calls selectDate(0), which refetches the guide. A page
 * load is tracked when the activity is created and again after each pick.
 */
package nl.obleria.npo.guide.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.PodcastListItemBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.UrlSigner
import javax.inject.Inject

class GuideDateFragment : BindingFragment<PodcastListItemBinding>() {

    @Inject
    lateinit var channelService: ChannelRepository
    @Inject lateinit var analyticsService: TrackingManager

    override val layoutRes: Int
        get() = R.layout.fragment_guide_date

    private val guideDateListViewModel: GuideDateListViewModel by viewModels { appComponent.viewModelFactory() }
    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }
    /**
     * Lazily fixed to false, so binding.selected always receives false.
     */
    private val showLatestJournal: Boolean by lazy { false }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val channelNameLabel  = channelService.currentChannel?.name ?: ""
        val selectedDate      = guideDateListViewModel.getSelectedDate().toString()
        analyticsService.trackPageLoad(Screen.GuideDate(channelNameLabel, selectedDate))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs before onActivityCreated in the fragment lifecycle. Injecting here
        // means channelService and analyticsService are set before onActivityCreated reads them.
        appComponent.inject(this)

        binding.dateFilter.filter = guideDateListViewModel
        // requireArguments throws if the fragment was not built through newInstance, which is the
        // only place the flag is put into the arguments.
        val isInRadioContext = requireArguments().getBoolean(ARG_IS_RADIO_CONTEXT)
        val adapter = PodcastGuideAdapter(viewLifecycleOwner, guideDateListViewModel.analyticsService, isInRadioContext)
        binding.list.adapter = adapter

        guideDateListViewModel.epgItems.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            // A null index, either because the list is null or because nothing is on air, skips
            // the scroll.
            it?.findPlayingIndex()?.apply {
                binding.list.scrollToPosition(this)
            }
        })
        binding.container.setOnClickListener { showDatePicker() }
        binding.showItem     = guideDateListViewModel
        binding.selected     = showLatestJournal
        binding.divider.setOnClickListener { playLatestNews() }
        binding.executePendingBindings()
    }

    // Index of the item that is on air right now, or null if there is none
    private fun List<Epg>.findPlayingIndex(): Int? {
        val now = ZonedDateTime.now()
        // Only an item strictly between its from and until times matches, and the first match
        // wins. An item with a null from or until never matches, and -1 from indexOfFirst becomes
        // null.
        return indexOfFirst {
            it.from?.isBefore(now) == true && it.until?.isAfter(now) == true
        }.takeIf { it != -1 }
    }

    private fun showDatePicker() {
        // Whole epoch seconds times 1000, so the sub-second part is dropped.
        val nowMillis = ZonedDateTime.now().toEpochSecond() * 1000
        // The validator accepts days from 15 days back to 15 days ahead. setStart and setEnd limit
        // the months shown to those from the month 15 days back up to the current month.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setValidator(CompositeDateValidator.allOf(listOf(
                    DateValidatorPointForward.from(ZonedDateTime.now().minusDays(15).toEpochSecond() * 1000),
                    DateValidatorPointBackward.before(ZonedDateTime.now().plusDays(15).toEpochSecond() * 1000)
                )))
                .setStart(ZonedDateTime.now().minusDays(15).toEpochSecond() * 1000)
                .setOpenAt(nowMillis)
                .setEnd(nowMillis)

        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.select_date_for_played_songs))
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(nowMillis)
            .setTheme(R.style.DatePickerTheme)
            .build()
        picker.addOnPositiveButtonClickListener {
            // MaterialDatePicker returns the selection as UTC milliseconds at the start of the
            // picked day. The view model reads this value both for fetching and for its label.
            guideDateListViewModel.selectedDateWithPicker.value = it

            val channelNameLabel  = channelService.currentChannel?.name ?: ""
            // Rendered in UTC so the tracked text matches the picked calendar day, ending in
            // T00:00.
            val selectedDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toString()
            analyticsService.trackPageLoad(Screen.GuideDate(channelNameLabel, selectedDate))

            // Index 0 only sets the view model's selected day to the first listed date. The fetch
            // it starts reads the picked milliseconds stored just above.
            guideDateListViewModel.selectDate(0)
        }
        picker.show(requireActivity().supportFragmentManager, "luister date picker")
    }

    private fun playLatestNews() {
        val dayUrl = getString(R.string.radio_one_latestnews_url)
        // The stream URL from resources is signed before it is wrapped, and the title and
        // description come from string resources.
        val onDemandListItem = NpoPlayerItem(
                UrlSigner.buildSignedUrl(dayUrl).toString(),
                0L,
                NpoPlayerMetaData(getString(R.string.radio_one_latestnews_title), getString(R.string.radio_one_latestnews_description)),
                NpoPlayerItem.PlaybackSource.ONLINE,
                null,
                null
        )
        onDemandPlayerViewModel.playItem(onDemandListItem)
    }

    companion object {

        private const val ARG_IS_RADIO_CONTEXT = "is_in_radio_context"

        /**
         * Stores the radio-context flag that onViewCreated passes to the adapter.
         */
        fun newInstance(isInRadioContext: Boolean) = GuideDateFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_RADIO_CONTEXT, isInRadioContext) }
        }
    }
}
