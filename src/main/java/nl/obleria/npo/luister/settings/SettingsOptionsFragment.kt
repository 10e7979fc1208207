/*
 * Shows a list of checkable option buttons for the setting passed in through navigation arguments,
 * either theme or audio quality. onViewCreated picks the matching enum, maps its constants to
 * titles and observes the matching ViewModel value. Each emission rebuilds the buttons with the
 * current choice checked. Checking a button sends its position through a callback that picks the
 * enum constant at that index and stores it through the ViewModel, which may emit again and
 * rebuild the list.
 */
package nl.obleria.npo.luister.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.settings.SettingsOptionsFragmentArgs
import app.ui.binding.SettingsOptionsBinding
import widget.OptionButton
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.AudioQualityOptions
import nl.obleria.npo.luister.data.model.DarkThemeOptions
import nl.obleria.npo.luister.data.model.SettingOptions
import nl.obleria.npo.luister.util.viewBindingDelegate

@AndroidEntryPoint
class SettingsOptionsFragment :
    HiltSettingsOptionsFragmentBase(R.layout.fragment_settings_options) {

    private val args by navArgs<SettingsOptionsFragmentArgs>()
    private val binding by viewBindingDelegate(SettingsOptionsBinding::bind)
    private val viewModel by viewModels<SettingsViewModel>()

    /**
     * Each button gets a fresh view id, fills the container's width, and uses small_spacing as
     * both margin and padding on all four sides.
     */
    private fun createOptionButton(): OptionButton {
        return OptionButton(requireContext()).apply {
            id = View.generateViewId()

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val smallSpacing = requireContext().resources.getDimensionPixelSize(R.dimen.small_spacing)
            layoutParams.setMargins(
                smallSpacing, smallSpacing, smallSpacing,
                smallSpacing
            )
            setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)

            this.layoutParams = layoutParams
        }
    }

    /**
     * The container is cleared first, so repeated observer calls replace the buttons rather than
     * append. An index outside options leaves no button checked.
     */
    private fun showOptions(options: List<String>, selectedIndex: Int, updatePreferences: (Int) -> Unit) {
        binding.settingsOptions.removeAllViews()

        options.forEachIndexed { index, option ->
            val optionButton = createOptionButton().apply {
                text = option
                setTextAppearance(R.style.TextStyle_Body_Regular)
                // isChecked is set before the listener is attached, so building the list does not
                // write the setting back.
                isChecked = index == selectedIndex
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!isChecked) return@setOnCheckedChangeListener
                    // The position comes from the container, and it matches the option index
                    // because buttons are added in options order right after removeAllViews.
                    val checkedIndex = binding.settingsOptions.indexOfChild(buttonView)
                    updatePreferences(checkedIndex)
                }
            }

            binding.settingsOptions.addView(optionButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarHolder.titleText.setText(args.settingsOptionType.titleRes)

        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        when (args.settingsOptionType) {
            SettingOptions.THEME -> {
                binding.optionDescription.visibility = View.VISIBLE

                val options = DarkThemeOptions.values().map {
                    requireContext().getString(it.getTitleResId())
                }

                // distinctUntilChanged drops repeated equal values, so storing the already current
                // choice does not rebuild the buttons. The ordinal works as the checked position
                // because options follow values() order; for example, the third constant has
                // ordinal 2 and is the third button.
                viewModel.getTheme().distinctUntilChanged().observe(viewLifecycleOwner) {
                    showOptions(options, it.ordinal) { index ->
                        viewModel.setTheme(DarkThemeOptions.values()[index])
                    }
                }
            }
            SettingOptions.AUDIO_QUALITY -> {
                binding.optionDescription.visibility = View.GONE

                val options = AudioQualityOptions.values().map {
                    requireContext().getString(it.titleResId)
                }

                viewModel.getStreamQuality().distinctUntilChanged().observe(viewLifecycleOwner) {
                    showOptions(options, it.ordinal) { index ->
                        viewModel.setStreamQuality(AudioQualityOptions.values()[index])
                    }
                }
            }
        }
    }
}
