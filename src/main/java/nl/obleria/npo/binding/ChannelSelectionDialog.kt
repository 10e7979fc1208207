/*
 * Bottom sheet that lists the channels for the current flavor. Row choices go through the shared
 * ChannelListViewModel. The dialog watches currentChannelSubject and, on each later emission,
 * tracks the station and dismisses itself. In onViewCreated, injection must come first, then the
 * subscription, then the adapter. onDestroyView disposes the subscription.
 */
package nl.obleria.npo.binding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.ExpandableBottomSheetDialog
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.appComponent

class ChannelSelectionDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var analyticsService: TrackingManager

    /**
     * Holds the subscriptions made in onViewCreated. It lives as long as the fragment, and after
     * dispose anything added to it is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Scoped to this fragment and built by the component's factory. The factory is only read on
     * first access, once a context exists.
     */
    private val viewModel: ChannelListViewModel by viewModels(factoryProducer = { appComponent.viewModelFactory() })
    /**
     * Lazy, because requireContext throws if it is called before the fragment is attached.
     */
    val appComponent by lazy { requireContext().appComponent }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            ExpandableBottomSheetDialog(requireContext(), R.style.BottomSheetDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_channel_selection, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the subscription so it cannot call dismiss or track anything after the view is
        // gone.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the lateinit channelService and analyticsService are read below, or
        // reading them throws.
        appComponent.inject(this)

        // Skip the current channel so only a new selection closes the dialog
        disposables += channelService.currentChannelSubject
                .skip(1)
                .subscribeBy { channel ->
                    analyticsService.trackEvent(AnalyticsPage.STATION_FULL, channel.name)
                    // Sends the same channel name both as an event label and inside a click event.
                    analyticsService.trackClick(TrackingEvent.StationFullEvent(channel.name))
                    dismiss()
                }

        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        val adapter = ChannelAdapter(viewModel)
        // The list comes from the repository once per view. ListAdapter diffs it and then fills
        // the rows.
        adapter.submitList(channelService.getChannelsForCurrentFlavor())
        recyclerView.adapter = adapter
    }
}
