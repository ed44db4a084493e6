/*
 * Builds the profile screen from an inflated layout by looking up each view by hand, packing them
 * into FragmentProfileBinding and a PanelBinding error panel, and hosting Compose content through
 * ProfileScaffoldContent. ProfileViewModel and AuthViewModel come from the host activity's
 * ViewModelProvider, so their LiveData outlives this view and is shared with anything else scoped
 * to that activity. onViewCreated registers every observer against viewLifecycleOwner; each one
 * toggles progress or error visibility, opens a mail intent, or shows one of three alert dialogs.
 * onViewCreated relies on createView having set binding and both view models, and binding is only
 * usable until onDestroyView clears it.
 */
package com.telvinor.delivered4all.profile.ui.profile

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import auth.AuthViewModel
import ui.binding.PanelBinding
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import app.commons.BaseFragment
import app.commons.Resource
import databinding.FragmentProfileBinding
import app.common.PositiveActionClickListener as ActionDialogClickListener
import app.common.UnitProviderTwo as DeleteAccountCancelAction
import app.common.DialogButtonListener
import app.common.NegativeActionClickListener as IgnoreActionClickListener
import app.common.NegativeActionClickListener
import app.common.UnitProviderThree as OngoingDeliveryCancelAction
import app.common.PositiveActionClickListener
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import profile.AuthLogoutAction
import profile.PrimaryAction as ItemPrimaryAction
import profile.SecondaryAction as ItemSecondaryAction
import profile.RefreshAction as ProfileRefreshAction
import profile.ProfileScaffoldContent
import profile.ProfileViewModel
import app.remoteconfig.AppConfig
import restaurant.RestaurantConnection
import java.util.Locale
import javax.inject.Inject

class ProfileFragment : BaseFragment() {

    override val layoutId: Int =
        R.layout.fragment_profile

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var remoteConfig: AppConfig

    /**
     * Set only in createView; reading it earlier, as onResume or onViewCreated would, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authViewModel: AuthViewModel

    lateinit var profileViewModel: ProfileViewModel

    /**
     * Non-null only between createView and onDestroyView, so every binding!! in this class throws
     * a NullPointerException if it runs outside that window.
     */
    private var binding: FragmentProfileBinding? = null

    /**
     * Kept so a new emission can dismiss the previous dialog, and so onDestroyView can dismiss it
     * before the view goes away; the next two fields follow the same rule.
     */
    private var connectDialog: AlertDialog? = null

    private var deleteAccountDialog: AlertDialog? = null

    private var ongoingDeliveryDialog: AlertDialog? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Fails fast: each required view that is missing throws the exception from missingView instead
     * of returning a partly built binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        val composeView = view.findViewById<ComposeView?>(R.id.compose_view)
            ?: throw missingView(view, R.id.compose_view)

        // The error panel's children are looked up inside error_content, not the whole layout, so
        // those ids must live under that view.
        val contentLayout = view.findViewById<View?>(R.id.error_content)
            ?: throw missingView(view, R.id.error_content)
        val icon = contentLayout.findViewById<ImageView?>(R.id.error_icon)
            ?: throw missingView(contentLayout, R.id.error_icon)
        val message = contentLayout.findViewById<AppCompatTextView?>(R.id.error_message)
            ?: throw missingView(contentLayout, R.id.error_message)
        val title = contentLayout.findViewById<AppCompatTextView?>(R.id.error_title)
            ?: throw missingView(contentLayout, R.id.error_title)
        // Assumes error_content is a ConstraintLayout, otherwise a ClassCastException is thrown;
        // the same layout is passed in two argument positions below.
        val errorLayout = contentLayout as ConstraintLayout
        val button = contentLayout.findViewById<Button?>(R.id.try_again_button)
            ?: throw missingView(contentLayout, R.id.try_again_button)

        val errorContent = PanelBinding(
            errorLayout,
            icon,
            message,
            title,
            errorLayout,
            button,
            1
        )

        val logoutButton = view.findViewById<Button?>(R.id.logout_button)
            ?: throw missingView(view, R.id.logout_button)
        val profileProgress = view.findViewById<ProgressBar?>(R.id.profile_progress)
            ?: throw missingView(view, R.id.profile_progress)

        // The inflated root must itself be a ConstraintLayout for this cast to succeed.
        binding = FragmentProfileBinding(
            view as ConstraintLayout,
            composeView,
            errorContent,
            logoutButton,
            profileProgress
        )

        // Scoped to requireActivity(), so recreating this view reuses the same view model
        // instances and their current LiveData values.
        profileViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ProfileViewModel::class.java)
        authViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(AuthViewModel::class.java)

        return binding!!.root
    }

    /**
     * Returns rather than throws the exception so callers can use it after `?: throw`;
     * getResourceName yields text such as "com.example:id/error_icon", naming the missing view.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Clearing the menu removes every item already added, so this screen shows none; it is only
     * called because onViewCreated sets setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menu.clear()
    }

    /**
     * Dialogs are dismissed and released before super, and binding is nulled after super, so no
     * dialog stays attached once the view is gone.
     */
    override fun onDestroyView() {
        connectDialog?.dismiss()
        connectDialog = null
        deleteAccountDialog?.dismiss()
        deleteAccountDialog = null
        ongoingDeliveryDialog?.dismiss()
        ongoingDeliveryDialog = null
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including each return to this screen, not only on the first
        // display.
        this.profileViewModel.onTrackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setHasOptionsMenu(true)

        (activity as AppCompatActivity).supportActionBar?.title =
            getString(R.string.profile_header)

        profileViewModel.onSaveClick()
        // Both view models feed their messages into the same showNotification handler.
        profileViewModel.messages.observe(viewLifecycleOwner, Observer(::showNotification))

        authViewModel.messages.observe(viewLifecycleOwner, Observer(::showNotification))

        profileViewModel.dialogEventState.observe(viewLifecycleOwner, Observer(::updatePageState))

        // Opens the mail app to send feedback
        profileViewModel.isLoadingState.observe(viewLifecycleOwner, Observer { openMail ->
            if (openMail) {
                // Only a true emission acts; false is ignored.
                val context = requireContext()
                val address = remoteConfig.reviewFeedbackEmail
                // Locale.getDefault() is concatenated through toString, so for a US English device
                // the subject ends "/ en_US )".
                val subject = "Courier App Feedback (Android / 2.34.2 / " + Locale.getDefault() + " )"
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a bare "mailto:" URI limits handlers to mail apps, while the
                // recipient comes from the EXTRA_EMAIL array.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, "Let us know how we can improve")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With no mail app installed, the ActivityNotFoundException is swallowed and
                // nothing is shown to the user.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app can handle the mail intent
                }
            }
        })

        // Each selected restaurant first dismisses any open connect dialog, so at most one is on
        // screen.
        profileViewModel.selectedRestaurantState.observe(viewLifecycleOwner, Observer { restaurant: RestaurantConnection ->
            this.connectDialog?.let { dialog -> dialog.dismiss() }

            var connect = ItemPrimaryAction(
                fragment = this,
                dataItem = restaurant
            )

            val dismiss = ItemSecondaryAction(
                fragment = this,
                dataItem = restaurant
            )

            val title = getString(R.string.connect_restaurant_dialog_header, restaurant.name)

            // Not cancelable, so back or an outside tap cannot close it; the user must pick
            // connect or ignore.
            connectDialog = AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(R.string.connect_restaurant_dialog_body_text)
                .setPositiveButton(
                    R.string.connect_restaurant_button_connect_label,
                    ActionDialogClickListener(connect, 3)
                )
                .setNegativeButton(
                    R.string.connect_restaurant_button_ignore_label,
                    IgnoreActionClickListener(dismiss, 2)
                )
                .setCancelable(false)
                .show()
        })

        // The emitted value is ignored; any emission shows the delete-account confirmation,
        // replacing a previous one.
        profileViewModel.showLoading.observe(viewLifecycleOwner, Observer {
            this@ProfileFragment.deleteAccountDialog?.run { dismiss() }

            var attendButton = AuthLogoutAction(this@ProfileFragment)

            var cancelButton = DeleteAccountCancelAction

            // apply sets the title and message on the builder and returns it, so the button calls
            // chain onto the same builder.
            deleteAccountDialog = AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.delete_account_alert_title)
                setMessage(R.string.delete_account_alert_desc)
            }.setPositiveButton(
                R.string.delete_account_alert_action_delete,
                DialogButtonListener(attendButton, 3)
            ).setNegativeButton(
                R.string.cancel,
                NegativeActionClickListener(cancelButton, 2)
            ).setCancelable(true)
                .show()
        })

        // Any emission shows the ongoing-delivery dialog, again dismissing the prior instance
        // first.
        profileViewModel.showEmpty.observe(viewLifecycleOwner, Observer {
            this@ProfileFragment.ongoingDeliveryDialog?.run { dismiss() }

            var attendButton = ProfileRefreshAction(this@ProfileFragment)

            var ignoreButton = OngoingDeliveryCancelAction

            // the whole message is shown in bold
            val message =
                SpannableString(requireContext().getString(R.string.delete_account_ongoing_delivery_alert_desc))
            // The span covers index 0 to the full length, so every character is bold.
            message.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                message.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            ongoingDeliveryDialog = AlertDialog.Builder(requireContext()).apply {
                setMessage(message)
            }.setPositiveButton(
                R.string.delete_account_ongoing_delivery_alert_complete_delivery,
                PositiveActionClickListener(attendButton, 2)
            ).setNegativeButton(
                R.string.cancel,
                ActionDialogClickListener(ignoreButton, 4)
            ).setCancelable(true)
                .show()
        })

        // True shows the progress bar and false hides it; the deleteResult observer below writes
        // the same view, so whichever emits last decides.
        profileViewModel.showContent.observe(
            viewLifecycleOwner,
            Observer { event ->
                with(binding!!.profileProgress) {
                    visibility = if (event) View.VISIBLE else View.GONE
                }
            }
        )

        with(binding!!.logoutButton) {
            // Read once at view creation, not observed: the logout button stays hidden while
            // isAnalyticsEnabled() is true and visible otherwise.
            visibility = if (profileViewModel.isAnalyticsEnabled()) View.GONE else View.VISIBLE
        }

        binding!!.logoutButton.setOnClickListener(
            ButtonClickListener(this@ProfileFragment, 6)
        )

        authViewModel.deleteResult.observe(viewLifecycleOwner, Observer { result ->
            with(binding!!.profileProgress) {
                // Only Resource.Loading shows progress; every other result, success or failure,
                // hides it.
                visibility = when (result) {
                    is Resource.Loading -> View.VISIBLE
                    else -> View.GONE
                }
            }
        })

        // If the argument is absent or not a RestaurantInvitationData, the safe cast passes null
        // to onInvitationAccepted.
        val invitation = this.arguments?.get("restaurantData")

        profileViewModel.onInvitationAccepted(invitation as? RestaurantInvitationData)

        // reset data here
        this.arguments?.remove("restaurantData")

        // showLegal controls whether the error panel's try-again button is enabled.
        profileViewModel.showLegal.observe(viewLifecycleOwner, Observer { state ->
            with(binding!!.errorContent.actionButton as Button) {
                isEnabled = state
            }
        })

        (binding!!.errorContent.actionButton as Button).setOnClickListener(
            ActionClickListener(this@ProfileFragment, 4)
        )

        // DisposeOnViewTreeLifecycleDestroyed ties the composition to the view lifecycle, matching
        // the observers above, so it is disposed when this view is destroyed.
        binding!!.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ProfileScaffoldContent(fragment = this@ProfileFragment)(currentComposer, 0)
            }
        }
    }

    /**
     * The error panel is visible only for ErrorState; LoadingState, ContentState, EmptyState and
     * OfflineState all hide it.
     */
    private fun updatePageState(state: ProfilePageState) {
        with(binding!!.errorContent.contentLayout) {
            visibility = when (state) {
                ProfilePageState.ErrorState -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
